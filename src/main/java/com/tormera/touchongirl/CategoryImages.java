package com.tormera.touchongirl;

public class CategoryImages {

    // image file name on the server and its status for this device ("1": work saved)
    private String IMAGEURL;
    private String ImageStaus;

    public String getIMAGEURL() {
        return IMAGEURL;
    }

    public void setIMAGEURL(String IMAGEURL) {
        this.IMAGEURL = IMAGEURL;
    }

    public String getImageStaus() {
        return ImageStaus;
    }

    public void setImageStaus(String imageStaus) {
        ImageStaus = imageStaus;
    }
}
