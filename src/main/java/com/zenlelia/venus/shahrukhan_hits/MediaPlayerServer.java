package com.zenlelia.venus.shahrukhan_hits;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Serves one file once over a loopback socket on port 2000: accepts a single client, sends an
 * HTTP response header, then the file's bytes as they are, then exits.
 */
public class MediaPlayerServer extends Thread {

	public  ServerSocket ss = null;
	String mClientMsg = "";
	Thread myCommsThread = null;
	public String fname;
	protected static final int MSG_ID = 0x1337;
	public static MediaPlayerServer ms;
	public MediaPlayerServer(String filename) {
		fname = filename;
	}
	@Override
	public void run() 
	  {
		  try { 
			  // Bound to loopback only, so only processes on this device can connect; if binding
			  // fails (the port is taken), the thread ends without serving.
			  ss = new ServerSocket(2000, 50, InetAddress.getLoopbackAddress());  
		  } catch (IOException e) {
			e.printStackTrace();
			return;
		  }
		  try {
			Socket s = ss.accept();
			if (s != null)
			{
				OutputStream output = s.getOutputStream();
				File file = new File(fname);
				InputStream input = new FileInputStream(file);
				int bytesRead=0;
				String head="HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: " + file.length() + "\r\n\r\n";
				output.write(head.getBytes());
				byte[] buffer = new byte[8192];
				while((bytesRead=input.read(buffer))!=-1)
					output.write(buffer, 0, bytesRead);
				input.close();
				output.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
