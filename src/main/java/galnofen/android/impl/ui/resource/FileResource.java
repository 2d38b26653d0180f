/*
 * Keeps a resource as Base64 text from subclasses, decodes it on first need, and writes the bytes
 * to a file under the app cache directory. getFile hands back that file and reuses an existing
 * non-empty copy instead of writing it again.
 */
package galnofen.android.impl.ui.resource;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class FileResource implements Resource {
	private byte[] bytes;

	public FileResource() {
	}

	public byte[] getBytes() {
		// decoded lazily on first use
		if(this.bytes == null || this.bytes.length <= 0) {
			this.bytes = Base64.decode(getBase64(), Base64.DEFAULT);
		}
		return this.bytes;
	}

	private File installIfNeeded(final Context ctx) throws IOException {
		final File outDir = new File(ctx.getCacheDir(), "/.galnofen/5.9.4/tmp/res/");
		if(!outDir.exists()) {
			outDir.mkdirs();
		}
		final File outFile = new File(outDir, this.getName());
		// A file that already has content is returned as is, even if getBase64 would now give
		// other bytes. An IOException from creating or writing the file reaches the caller of
		// getFile.
		if(!outFile.exists() || outFile.length() <= 0) {
			outFile.createNewFile();
			if(outFile.canWrite()) {
				OutputStream out = null;
				try {
					out = new BufferedOutputStream(new FileOutputStream(outFile));
					out.write(this.getBytes());
				}finally {
					if(out != null) {
						out.close();
					}
				}
			}
		}
		return outFile;
	}

	public File getFile(final Context ctx) throws IOException {
		return installIfNeeded(ctx);
	}

	public abstract String getBase64();
}
