package unnamed;

import com.gz.vitalwires.db.DBManager;

public class BucketConfig {
	/**
	 * Read once when the class initialises; later changes in DBManager are not seen here.
	 */
	public static final String bucketName = DBManager.getBucketName();
}
