/*
 * Builds HEAD requests by reusing GetBuilder's url, tag, params, headers and id in an OtherRequest
 * with method "HEAD".
 */
package com.rendavio.nmbd.networks.okHttp.builder;

import com.rendavio.nmbd.networks.okHttp.request.OtherRequest;
import com.rendavio.nmbd.networks.okHttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        // Both body arguments are null because a HEAD request sends no body.
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers,id).build();
    }
}
