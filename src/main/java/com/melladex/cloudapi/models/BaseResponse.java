/*
 * Holds the status fields of a reply; a key missing from the JSON leaves Code at 0 and the strings
 * null.
 */
package com.melladex.cloudapi.models;

/**
 * Fields shared by every response; Gson fills them from the JSON keys of the same names.
 */
public class BaseResponse {
    public int Code;
    public String Msg;
    public String ResponseId;
}
