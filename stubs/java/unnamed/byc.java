// Stand-in for Play services' AutocompletePredictionBuffer under its obfuscated name: a Result over predictions.
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

public final class byc implements Result, Iterable<byb> {
    private final Status status;
    private final List<byb> predictions;

    byc(Status status, List<byb> predictions) {
        this.status = status;
        this.predictions = predictions;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Iterator<byb> iterator() {
        return predictions.iterator();
    }

    public void release() {
    }
}
