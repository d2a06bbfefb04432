package unnamed;

class AppVersionErrorListener
        implements
        ErrorListener {
    final AppVersionChecker requester;

    AppVersionErrorListener(AppVersionChecker requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // An SSL error queues the same request again. Any other error goes to the handler with the
        // recorded status and headers.
        if (ErrorUtils.isSslError(error)) {
            requester.send();
        } else {
            ErrorInfo errorInfo = ErrorUtils.toErrorResponse(error, requester.request.getStatusCode());
            requester.listener.onError(error, errorInfo, requester.request.getResponseHeaders());
        }

    }
}
