/*
 * Deletes each plain file larger than 10,000,000 bytes from the "volley" folder under the app
 * cache directory, leaving subfolders and smaller files in place. If the folder is missing or
 * cannot be listed, listFiles returns null and the run ends without deleting anything.
 */
package unnamed;

import android.content.Context;

import java.io.File;

final class VolleyCacheCleaner implements Runnable {
    final Context context;

    VolleyCacheCleaner(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File cacheDir = new File(context.getCacheDir(), "volley");
        if (cacheDir == null) return;
        File[] cacheFiles = cacheDir.listFiles();
        if(cacheFiles == null) return;
        for(File f : cacheFiles){
            if(f!=null && f.isFile() && f.length() > 10000000L){
                f.delete();
            }
        }
    }

}
