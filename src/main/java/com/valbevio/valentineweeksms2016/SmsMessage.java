/*
 * Holds one message with its title and category, the element type that Fragment_viewsms decodes
 * from stored JSON with Gson.
 */
package com.valbevio.valentineweeksms2016;

public class SmsMessage {
    public  String message;
    public  String title;
    public  String category;
    /**
     * Package-private and false unless something sets it; no accessor is defined for it.
     */
    boolean selected=false;
    public String getMessage(){
        return message;
    }

    public String getTitle(){
        return title;
    }

    public void setMessage(String messages){
        message=messages;
    }

    public void setTitle(String titles){
        title=titles;
    }

    public String getCategory(){
        return category;
    }

    public void setCategory(String cats){
        category=cats;
    }
}
