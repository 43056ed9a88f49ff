package unnamed;

import com.gz.vitalwires.db.DBManager;

public class UrlConstants {
	/**
	 * S3 bucket plus the repository folder; callers append the company id. Read once when the
	 * class initialises, like BucketConfig.bucketName.
	 */
	public static final String bucketPrefix = DBManager.getBucketName() + "/repository/";
}
