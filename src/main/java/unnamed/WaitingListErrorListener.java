package unnamed;

class WaitingListErrorListener implements ErrorListener {

	final WaitingListService service;

	WaitingListErrorListener(WaitingListService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final ApiError error) {
		if (RequestErrors.isSslError(error)) {
			service.send();
			return;
		}

		RequestErrors.toErrorResponse(error, service.request.getStatusCode());
		// Non-SSL errors still end in onSuccess with status 200, never onError.
		service.listener.onSuccess(null, 200, null);
	}

}
