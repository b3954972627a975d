/*
 * Plain holder for one picture's name and status, read by CategoryImgRecyclerView_Adapter to load
 * the tile and to pass both values on to the game screen.
 */
package com.tormera.touchongirl;

public class CategoryImages {

    // image file name on the server and its status for this device ("1": work saved)
    private String imageName;
    private String imageStatus;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }
}
