/*
 * A countdown that, on every tick, estimates how far the search has gone and updates the dialog's
 * progress bar and status text from the Booking's search messages. It reads the dialog's
 * package-visible fields, so it relies on startCountdown having set savedOffset before the timer
 * starts. It does nothing while searchResult is null.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.ArrayList;

class SearchProgressTimer extends CountDownTimer {
    final SearchProgressDialog dialog;

    SearchProgressTimer(SearchProgressDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.searchResult != null) {
            // Adds the saved offset to the time this countdown has run. Duration 60000, offset
            // 15000 and 50000 left give 25000, and progress is round(25000 / 60000 * 100) = 42.
            long elapsedTimeEst = dialog.savedOffset + dialog.durationMillis - millisUntilFinished;
            long progress = Math.round(((float) elapsedTimeEst / dialog.durationMillis) * 100);
            dialog.progressBar.setProgress((int) progress);

            ArrayList<CodedLabel> steps = dialog.searchResult.getSearchMessages();
            if (steps != null && !steps.isEmpty()) {
                // Codes are compared with the elapsed time as start points. The first message
                // whose code is below it and whose next message's code is above it is shown; if
                // none matches, the loop reaches the last message. With codes 0, 10000 and 30000,
                // elapsed 25000 picks the second message, 5000 the first and 40000 the third.
                for (int i = 0; i < steps.size(); i++) {
                    CodedLabel step = steps.get(i);
                    if (i == steps.size() - 1) {
                        dialog.statusText.setText(step.getLabel());
                        break;
                    }
                    CodedLabel nextStep = steps.get(i + 1);
                    if (elapsedTimeEst > step.getCode() && elapsedTimeEst < nextStep.getCode()) {
                        dialog.statusText.setText(step.getLabel());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Nothing runs at the end, so the bar and text keep their last values.
     */
    @Override
    public void onFinish() {
    }
}
