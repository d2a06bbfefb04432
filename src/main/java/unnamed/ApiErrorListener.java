package unnamed;

class ApiErrorListener implements ErrorListener {
  final DispatchCancelRequester parent;

  ApiErrorListener(final DispatchCancelRequester i) {
    parent = i;
  }

  @Override
  public void onErrorResponse(ApiError error) {
    // SSL failures resend the same request; any other failure goes to the listener with response
    // headers.
    if (RequestErrors.isSslError(error)) {
      parent.send();
    } else {
      RequestError  errorResponse = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.listener.deliverError(error, errorResponse, parent.request.getResponseHeaders());
    }
  }
}
