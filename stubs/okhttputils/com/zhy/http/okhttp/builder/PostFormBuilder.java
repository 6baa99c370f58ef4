// Stand-in for the okhttputils library (com.zhy.http.okhttp, the update_app fork whose onError gets the Response): only what the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/** POST request: the parameters go into a form body. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(true, url, params);
    }
}
