package unnamed;

class DriverCompaniesErrorListener implements ErrorListener {
  final DriverCompaniesRequest parent;

  DriverCompaniesErrorListener(final DriverCompaniesRequest i) {
    parent = i;
  }

  @Override
  public void onErrorResponse(ApiError error) {
    // SSL failures re-enqueue at HIGH priority; other failures reach the callback with response
    // headers.
    if (RequestErrors.isSslError(error)) {
      parent.enqueue();
    } else {
      RequestError  errorResponse = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.callback.onError(error, errorResponse, parent.request.getResponseHeaders());
    }
  }
}
