// Stand-in for the okhttputils library (com.zhy.http.okhttp, the update_app fork whose onError gets the Response): only what the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/** GET request: the parameters go into the query string. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(false, url, params);
    }
}
