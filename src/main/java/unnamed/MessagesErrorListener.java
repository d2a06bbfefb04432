package unnamed;

class MessagesErrorListener implements ErrorListener {
  final MessagesRequest parent;

  MessagesErrorListener(final MessagesRequest i) {
    parent = i;
  }

  @Override
  public void onErrorResponse(ApiError error) {
    if (RequestErrors.isSslError(error)) {
      parent.enqueue();
    } else {
      // The converted error is discarded; failures reach no caller.
      RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
    }
  }
}
