/*
 * Runs one of two kinds of LINE API call, chosen by kind: a paged GET of the friends list, or a
 * message send. A send either posts straight to multisend or, when useOts is set, first issues a
 * one-time token and then shares the messages with it. The five fields mean different things per
 * branch, because client, callback and token are cast to different types in execute and in
 * onComplete. onComplete reports the outcome to a ResultCallback. When useOts is set, it first
 * hands a latch to a newly started thread and waits up to two seconds on that latch before
 * reporting success.
 */
package app.messaging;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.z_2;
import androidx.fragment.app.q0_2;

import com.linecorp.linesdk.LineApiError;

import api.MessageApi;
import callbacks.CompletionListener;
import common.AccessToken;
import common.TaskExecutors;
import app.line.LineApiResponse;
import app.line.ProfileKey;
import app.line.ResponseCode;
import network.HttpClient;
import request.RequestBuilder;
import session.ExecutionContext;
import tasks.ResultCallback;
import util.UrlUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs LINE API requests for friends and messages, and completes a pending token result.
 */
public final class MessageRequest implements CompletionListener, MessageApi.Listener {
    /**
     * Selects the branch in execute: 1 builds the friends request, and any other value sends
     * messages.
     */
    public final int kind;
    public final Object client;
    public final Object callback;
    /**
     * In execute it picks the ots/friends path or the token issue-and-share flow; in onComplete it
     * decides whether to wait before reporting success.
     */
    public final boolean useOts;
    /**
     * Holds the page token String for friends, the message list for sending, and the AccessToken
     * passed to onSuccess.
     */
    public final Object token;

    /**
     * Sets kind to 0, so objects built here take the message-send branch of execute.
     */
    public MessageRequest(LineClient lineClient, ResultCallback resultCallback, boolean useOts, AccessToken accessToken) {
        super();
        this.kind = 0;
        this.client = lineClient;
        this.callback = resultCallback;
        this.useOts = useOts;
        this.token = accessToken;
    }

    @Override
    public final LineApiResponse execute(ExecutionContext executionContext) {
        int kind = this.kind;
        boolean useOts = this.useOts;
        Object token = this.token;
        Object callback = this.callback;
        Object client = this.client;
        switch (kind) {
            case 1: {
                MessageApi messageApi = (MessageApi) client;
                ProfileKey sortKey = (ProfileKey) callback;
                String pageToken = (String) token;
                RequestBuilder requestBuilder = messageApi.requestBuilder;
                // The segments join under the base URI, giving graph/v2/ots/friends when useOts is
                // true and graph/v2/friends otherwise.
                String[] segments = {"graph/v2", useOts ? "ots/friends" : "friends"};
                Uri uri = UrlUtils.buildUri(requestBuilder.baseUri, segments);
                Map params = UrlUtils.buildParams("sort", sortKey.value);
                // A null or empty page token is left out, which asks for the first page; sort is
                // sent in every case.
                if (!TextUtils.isEmpty(pageToken)) {
                    params.put("pageToken", pageToken);
                }
                LinkedHashMap headers = RequestBuilder.buildHeaders(executionContext);
                RequestBuilder.FriendsParser friendsParser = RequestBuilder.FRIENDS_PARSER;
                return requestBuilder.httpClient.get(uri, headers, params, friendsParser);
            }
            default: {
                MessageApi messageApi = (MessageApi) client;
                List targetUserIds = (List) callback;
                List messages = (List) token;
                LineApiResponse defaultResponse = MessageApi.DEFAULT_RESPONSE;
                RequestBuilder.ResultParser resultParser = RequestBuilder.RESULT_PARSER;
                RequestBuilder requestBuilder = messageApi.requestBuilder;
                HttpClient httpClient = requestBuilder.httpClient;
                ResponseCode internalError = ResponseCode.INTERNAL_ERROR;
                Uri baseUri = requestBuilder.baseUri;
                LineApiResponse response;
                if (useOts) {
                    // Issue a one-time token for the target users before sharing the messages
                    LineApiResponse issueResponse;
                    // The labeled block lets a JSON failure skip the POST while still producing an
                    // error response that reaches the success check below.
                    issue: {
                        String issueBody;
                        try {
                            z_2 userIds = new z_2(targetUserIds);
                            JSONArray array = new JSONArray();
                            for (String next : (List<String>) userIds.a) {
                                array.put(next);
                            }
                            // The body has the form {"userIds":[...]}.
                            issueBody = new JSONObject().put("userIds", array).toString();
                        } catch (JSONException jSONException) {
                            issueResponse = LineApiResponse.error(internalError, new LineApiError(jSONException));
                            break issue;
                        }
                        // The reply is parsed with a TokenParam keyed on token; on success its
                        // response data is read below as the one-time token String.
                        issueResponse = httpClient.post(UrlUtils.buildUri(baseUri, "message/v3", "ott/issue"),
                                RequestBuilder.buildHeaders(executionContext), issueBody,
                                new RequestBuilder.TokenParam("token"));
                    }
                    if (issueResponse.isSuccess()) {
                        String oneTimeToken = (String) issueResponse.getResponseData();
                        String shareBody;
                        try {
                            JSONObject object = new JSONObject();
                            object.put("token", oneTimeToken);
                            // The share body pairs the one-time token with the messages, with no
                            // to list, so the recipients come from the issued token.
                            object.put("messages", new JSONArray((List) messages));
                            shareBody = object.toString();
                        } catch (JSONException jSONException) {
                            return LineApiResponse.error(internalError, new LineApiError(jSONException));
                        }
                        response = httpClient.post(UrlUtils.buildUri(baseUri, "message/v3", "ott/share"),
                                RequestBuilder.buildHeaders(executionContext), shareBody, resultParser);
                    } else {
                        // A failed issue is passed on with its own code and error data, and no
                        // share request is made.
                        response = LineApiResponse.error(issueResponse.responseCode, issueResponse.errorData);
                    }
                } else {
                    String sendBody;
                    try {
                        JSONObject object = new JSONObject();
                        // The body has the form {"to":[ids],"messages":[...]}.
                        object.put("to", new JSONArray((List) targetUserIds));
                        object.put("messages", new JSONArray((List) messages));
                        sendBody = object.toString();
                    } catch (JSONException jSONException) {
                        return LineApiResponse.error(internalError, new LineApiError(jSONException));
                    }
                    response = httpClient.post(UrlUtils.buildUri(baseUri, "message/v3", "multisend"),
                            RequestBuilder.buildHeaders(executionContext), sendBody, resultParser);
                }
                return response;
            }
        }
    }

    @Override
    public final void onComplete(Exception exception) {
        LineClient lineClient = (LineClient) this.client;
        ResultCallback resultCallback = (ResultCallback) this.callback;
        AccessToken accessToken = (AccessToken) this.token;
        // Any exception skips the wait and goes straight to onFailure.
        if (exception != null) {
            resultCallback.onFailure(exception);
        } else {
            if (useOts) {
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(new q0_2(lineClient, 4, latch)).start();
                TimeUnit unit = TimeUnit.SECONDS;
                ExecutorService executor = TaskExecutors.executor;
                // Wait up to two seconds without giving up on interrupts, then restore the interrupt flag
                boolean interrupted = false;
                try {
                    // The deadline is fixed once so that interrupts don't stretch the total wait.
                    // If an interrupt comes after 0.5 s, the next await gets about 1.5 s; a
                    // negative remainder makes await return at once and the loop ends.
                    long remainingNanos = unit.toNanos(2L);
                    long deadline = System.nanoTime() + remainingNanos;
                    while (true) {
                        try {
                            // The boolean result is ignored, so success is reported whether the
                            // latch reached zero or the two seconds ran out.
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException interruptedException) {
                            remainingNanos = deadline - System.nanoTime();
                            interrupted = true;
                        }
                    }
                } finally {
                    if (interrupted) {
                        // Setting the flag again lets callers further up the stack still see the
                        // interrupt that was caught during the wait.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // This is reached both without waiting when useOts is false and after the bounded wait
            // when it is true.
            resultCallback.onSuccess(accessToken);
        }
    }
}
