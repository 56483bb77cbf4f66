package com.solvolia.nudetect.exceptions;

/**
 * HTTPRequestException thrown exception for HTTP request/response error
 */
public class HTTPRequestException extends BaseException
{
    /*
     * Properties
     */
    private final int mStatusCode;
    private final String mRequestJson;
    private final String mResponseJson;

    /**
     * @param throwable The original exception
     * @param request The request Json
     * @param response The response Json
     */
    public HTTPRequestException(Throwable throwable, String request, String response)
    {
        super(throwable);
        mStatusCode = -1; // invalid response
        mRequestJson = request;
        mResponseJson = response;
    }

    /**
     * @param detailMessage Error message
     * @param statusCode  HTTP status code
     * @param request HTTP request Json
     * @param response HTTP response Json
     */
    public HTTPRequestException(String detailMessage, int statusCode, String request, String response)
    {
        super(detailMessage);
        mStatusCode = statusCode;
        mRequestJson = request;
        mResponseJson = response;
    }

    /**
     * @param detailMessage Error message
     * @param statusCode  HTTP Status code
     * @param throwable The original exception
     * @param request HTTP request Json
     * @param response HTTP response Json
     */
    public HTTPRequestException(String detailMessage, int statusCode, Throwable throwable, String request, String response)
    {
        super(detailMessage, throwable);
        mStatusCode = statusCode;
        mRequestJson = request;
        mResponseJson = response;
    }

    /**
     * HTTP Status code
     * @return mStatusCode
     */
    public int getStatusCode()
    {
        return mStatusCode;
    }

    /**
     * Get request Json
     * @return mRequestJson
     */
    public String getRequestJson()
    {
        return mRequestJson;
    }

    /**
     * Get response json
     * @return mResponseJson
     */
    public String getResponseJson()
    {
        return mResponseJson;
    }
}
