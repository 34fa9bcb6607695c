/*
 * Parses one comma-separated spec string into six numeric settings plus a type key and a URL,
 * which beyonce reads to decide whether and how stopping loads an ad. Spaces are stripped from
 * every field before it is used. Any spec with fewer than eight fields, or with a non-numeric
 * value among the first six, leaves all numbers at 0 and both strings empty.
 */
package com.sytevex.mushroomimages.mushroompictures;

public class avinash {
    long minInstalls;
    long minSessions;
    long maxFailures;
    long windowStart;
    long intervalMinutes;
    long delay;
    String typeKey;
    String url;

    public avinash(String spec){
        // String.split drops trailing empty fields, so "1,2,3,4,5,6,a," yields only seven parts
        // and falls back to the defaults.
        String[] parts = spec.split(",");
        // Eight or more parts are needed. Parts beyond the eighth are ignored, and a comma inside
        // the URL cuts it short.
        if (parts.length > 7){
            // Fields 0 to 5 must all be numeric; otherwise every field keeps its default.
            if (isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", "")) && isNumeric(parts[2].replace(" ", "")) && isNumeric(parts[3].replace(" ", "")) && isNumeric(parts[4].replace(" ", "")) && isNumeric(parts[5].replace(" ", ""))){
                minInstalls = Long.parseLong(parts[0].replace(" ", ""));
                minSessions = Long.parseLong(parts[1].replace(" ", ""));
                maxFailures = Long.parseLong(parts[2].replace(" ", ""));
                windowStart = Long.parseLong(parts[3].replace(" ", ""));
                intervalMinutes = Long.parseLong(parts[4].replace(" ", ""));
                // The lower bound of 1 applies only to a parsed spec. The default path leaves
                // intervalMinutes at 0.
                if (intervalMinutes < 1) intervalMinutes = 1L;
                delay = Long.parseLong(parts[5].replace(" ", ""));
                // For example, "3,1,2,0,0,30, Net ,u" gives typeKey "net", url "u" and
                // intervalMinutes raised from 0 to 1.
                typeKey = parts[6].replace(" ", "").toLowerCase();
                url = parts[7].replace(" ", "");
            }
            else {
                minInstalls = 0L;
                minSessions = 0L;
                maxFailures = 0L;
                windowStart = 0L;
                intervalMinutes = 0L;
                delay = 0L;
                typeKey = "";
                url = "";
            }
        }
        else {
            minInstalls = 0L;
            minSessions = 0L;
            maxFailures = 0L;
            windowStart = 0L;
            intervalMinutes = 0L;
            delay = 0L;
            typeKey = "";
            url = "";
        }
    }

    /**
     * Long.parseLong accepts a leading sign, so "-5" counts as numeric, while "" and "1.5" do not.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
