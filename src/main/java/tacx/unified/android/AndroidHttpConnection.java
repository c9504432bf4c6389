/*
 * HTTP client built on HttpURLConnection, with each connection wrapped by the Firebase performance
 * library. openConnection creates the connection that getResponseCode, getHeaderField and
 * disconnect use, and setUseCaches takes effect only if it is called before openConnection.
 * getData reads the whole body through a separately opened stream for the same URL and then
 * disconnects.
 */
package tacx.unified.android;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import tacx.unified.communication.firmware.HttpConnection;

public class AndroidHttpConnection implements HttpConnection
{
	HttpURLConnection	urlConnection;
	boolean				usecache;
	URL					url	= null;

	@Override
	public int getResponseCode()
	{
		if (urlConnection == null)
		{
			// A result of 0 means no connection or an I/O failure, not an HTTP status.
			return 0;
		}
		try
		{
			return urlConnection.getResponseCode();
		}
		catch (IOException e)
		{
			return 0;
		}
	}

	@Override
	public void openConnection(String urlString)
	{
		try
		{
			url = new URL(urlString);
			urlConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			urlConnection.setUseCaches(usecache);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void setUseCaches(boolean usecache)
	{
		this.usecache = usecache;
	}

	@Override
	public String getHeaderField(String key)
	{
		return urlConnection.getHeaderField(key);
	}

	@Override
	public byte[] getData()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			InputStream inputStream = FirebasePerfUrlConnection.openStream(url);
			byte[] buffer = new byte[512];
			int xferred = 0;
			// Reads in 512-byte chunks until read returns 0 or -1.
			while ((xferred = inputStream.read(buffer)) > 0)
			{
				baos.write(buffer, 0, xferred);
			}
		}
		catch (Throwable e)
		{
			urlConnection.disconnect();
			// Any failure during the read disconnects and returns null instead of partial data.
			return null;
		}
		urlConnection.disconnect();
		return baos.toByteArray();
	}

	@Override
	public void disconnect()
	{
		urlConnection.disconnect();
	}

	@Override
	public boolean done()
	{
		// Always reports completion.
		return true;
	}
}
