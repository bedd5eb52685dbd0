/*
 * Holds a tracking beacon's type and URL, and Jackson skips unknown JSON properties when mapping
 * into it.
 */
package io.friendly.model.nativead;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Beacon {

    private String type = "";
    private String url = "";



    public Beacon(String type, String url){
        // The type is lower-cased here, and null becomes an empty string. setType stores its
        // argument as given, so only this constructor normalizes case.
        this.type = type != null ?  type.toLowerCase() : "";
        this.url = url;
    }

    public String getType(){
        return type;
    }

    public String getUrl(){
        return url;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setUrl(String url){
        this.url = url;
    }



}
