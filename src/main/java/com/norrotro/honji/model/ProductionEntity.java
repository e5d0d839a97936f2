/*
 * Pairs a production name string with an int image value; these stay null and 0 until their
 * setters run.
 */
package com.norrotro.honji.model;

/**
 * @description：产品实体类
 */
public class ProductionEntity {

    private String productionName;

    private int imageRes;

    public int getImageRes() {
        return imageRes;
    }

    public String getProductionName() {
        return productionName;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }
}
