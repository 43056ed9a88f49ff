package com.gz.vitalwires.db;

public class DBManager {
    public static String CAMPAIGN_ImageUrl = " https://storage.example/repository/54/retailer/campaign/question/";
    public static String CAMPAIGN_imageUrlAns = " https://storage.example/repository/54/retailer/campaign/response/";
}
