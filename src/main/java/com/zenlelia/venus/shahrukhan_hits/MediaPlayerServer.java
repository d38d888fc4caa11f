package com.zenlelia.venus.shahrukhan_hits;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Serves one file once over a loopback socket on port 2000: accepts a single client, sends a
 * status line, then the file contents, then exits.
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
			  // fails, ss stays null and the accept below throws a NullPointerException.
			  ss = new ServerSocket(2000, 50, InetAddress.getLoopbackAddress());  
		  } catch (IOException e) {
			e.printStackTrace();
		  }
		  try {
			Socket s = ss.accept();
			if (s != null)
			{
				OutputStream bos1 = s.getOutputStream();
				// FileReader decodes with the platform charset and write(int) keeps only the low
				// byte of each char, so non-ASCII or binary content is not sent byte for byte.
				BufferedReader input=new BufferedReader(new FileReader(new File(fname)));
				int readed=0;
				String head="HTTP/1.1 200 OK";
				bos1.write(head.getBytes());
				while(readed!=-1)
				{
					readed=input.read();
					// do not send the end-of-stream marker as a data byte
					if(readed!=-1)
						bos1.write(readed);
				}
				input.close();
				bos1.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
