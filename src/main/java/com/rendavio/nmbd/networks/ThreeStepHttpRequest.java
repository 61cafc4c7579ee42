/*
 * Posts paginated list queries to the intelliWork endpoints and hands the parsed ThreeStepResponse
 * to a CommonListener. Each method builds a new form map with the page number, a page size of 10
 * rows, the category and the login token read from the shared static LoginInfoUtils. It then posts
 * the map through QNHttp with an anonymous CommonCallBack. The queryFinish variants call
 * queryFilledList and the others call queryUnfilledList; only the organization variant adds a
 * partyOrganization field. In both callbacks the listener gets the response when isSuccess() is
 * true, and null otherwise.
 */
package com.rendavio.nmbd.networks;

import com.rendavio.nmbd.bean.ThreeStepResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ThreeStepHttpRequest {

    /**
     * Shared by every static method here; getToken() is called on each request rather than cached
     * in this class.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    public static void queryFinishThreeStepList(int category,int page, final CommonListener<ThreeStepResponse> commonListener) {
        Map<String, String> params = new HashMap<>();
        // Numbers go out as decimal strings, so page 3 is sent as "3"; rows is always "10", so
        // each request asks for 10 items per page.
        params.put("page", "" + page);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("category", "" + category);
        QNHttp.post("https://server.example:91/api/intelliWork/queryFilledList", params, new CommonCallBack<ThreeStepResponse>() {
            @Override
            public void onSuccess(ThreeStepResponse response) {
                // A reply the server marks unsuccessful is passed on as null, the same as a
                // transport error in onError, so callers must null-check and cannot tell the two
                // cases apart.
                if (response.isSuccess()) {
                    commonListener.response(response);
                } else {
                    commonListener.response(null);
                }
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }

    /**
     * Same request shape as queryFinishThreeStepList, but sent to queryUnfilledList.
     */
    public static void queryThreeStepList(int category,int page, final CommonListener<ThreeStepResponse> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("category", "" + category);
        QNHttp.post("https://server.example:91/api/intelliWork/queryUnfilledList", params, new CommonCallBack<ThreeStepResponse>() {
            @Override
            public void onSuccess(ThreeStepResponse response) {
                if (response.isSuccess()) {
                    commonListener.response(response);
                } else {
                    commonListener.response(null);
                }
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }




    /**
     * Same request as queryFinishStandardizationList plus a partyOrganization form field, which is
     * put into the map exactly as the caller passes it.
     */
    public static void queryFinishStandardizationListByOrganization(int category, int page,String partyOrganization, final CommonListener<ThreeStepResponse> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("category", "" + category);
        params.put("partyOrganization",partyOrganization);
        QNHttp.post("https://server.example:91/api/intelliWork/queryFilledList", params, new CommonCallBack<ThreeStepResponse>() {
            @Override
            public void onSuccess(ThreeStepResponse response) {
                if (response.isSuccess()) {
                    commonListener.response(response);
                } else {
                    commonListener.response(null);
                }
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }

    /**
     * Sends the same parameters to the same queryFilledList endpoint as queryFinishThreeStepList.
     */
    public static void queryFinishStandardizationList(int category,int page, final CommonListener<ThreeStepResponse> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("category", "" + category);
        QNHttp.post("https://server.example:91/api/intelliWork/queryFilledList", params, new CommonCallBack<ThreeStepResponse>() {
            @Override
            public void onSuccess(ThreeStepResponse response) {
                if (response.isSuccess()) {
                    commonListener.response(response);
                } else {
                    commonListener.response(null);
                }
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }


    /**
     * Sends the same parameters to the same queryUnfilledList endpoint as queryThreeStepList.
     */
    public static void queryStandardizationList(int category,int page, final CommonListener<ThreeStepResponse> commonListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("category", "" + category);
        QNHttp.post("https://server.example:91/api/intelliWork/queryUnfilledList", params, new CommonCallBack<ThreeStepResponse>() {
            @Override
            public void onSuccess(ThreeStepResponse response) {
                if (response.isSuccess()) {
                    commonListener.response(response);
                } else {
                    commonListener.response(null);
                }
            }

            @Override
            public void onError(Exception e) {
                commonListener.response(null);
            }
        });
    }



}
