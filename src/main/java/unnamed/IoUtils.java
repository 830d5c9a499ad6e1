/*
 * Byte-level file and stream helpers. They write a byte array to a file, copy a stream into a
 * file, save a bitmap as PNG, read one line from a pushback stream and read a whole stream into
 * memory. Each file writer opens its own FileOutputStream and closes it in a finally block.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class IoUtils {
	 public static void writeBytes(File file,byte[] data) throws Exception{
			FileOutputStream outputStream= new FileOutputStream(file);
			try {
				outputStream.write(data);
			} finally {
				outputStream.close();
			}
	 }
	 
	 public static void writeStream(File file,InputStream inputStream)throws Exception{
			FileOutputStream outputStream= new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int len = -1;
				while (( len = inputStream.read(buffer)) > 0){
					outputStream.write(buffer , 0 ,len);
				}
			} finally {
				try {
					outputStream.close();
				} finally {
					// This runs even if closing the file throws, so the input stream is still
					// closed.
					inputStream.close();
				}
			}

	 }
	 
	 public static void saveBitmap(File file,Bitmap bitmap)throws Exception{
			FileOutputStream outputStream= new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality argument 0 does not lower image quality.
				bitmap.compress (Bitmap.CompressFormat. PNG, 0 ,outputStream ); 
				outputStream.flush();
			} finally {
				outputStream.close();
			}
	}
	 
	 /**
	  * Returns one line without its terminator; "\n", "\r" and "\r\n" all end a line. It returns
	  * null only at end of stream with nothing read, so an empty line gives "".
	  */
	 public static String readLine(PushbackInputStream in) throws IOException{
			char [] chars = new char [ 128 ];
			int size = chars.length;
			int len = 0 ;
			int readchar = 0 ;
			do {
				switch (readchar = in.read()){
				case - 1:
				case '\n' :
					break ;
				case '\r' :
					int c1 = in.read();
					// After a lone "\r" the byte just read starts the next line, so it is pushed
					// back for the next call. This needs a pushback buffer of at least one byte.
					if (c1 != '\n' && c1 != - 1 ) in.unread(c1);
					break ;
				default :
					// size counts free slots. After 128 chars the 129th drops it to -1, so a
					// 256-slot array is made and size becomes 256-128-1 = 127, because one slot is
					// filled at once.
					if ((-- size) < 0 ){
						char [] newchar = new char [len + 128 ];
						size = newchar.length - len - 1 ;
						System.arraycopy (chars, 0 , newchar, 0 , len );
						chars = newchar;
					}
					//把读取到的byte数据转成char
					chars [len++] = (char ) readchar;
					continue ;
				}
				break ;
			} while ( true );
			 return (readchar ==- 1 && len == 0 ) ? null : String. copyValueOf(chars, 0 , len );
		}
	
	 public static byte[] readStreamBytes(InputStream inputStream) throws Exception{
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while (( len = inputStream.read(buffer)) > 0){
				outputStream.write(buffer , 0 ,len);
			}
			outputStream.close();  
			inputStream.close();
			return outputStream.toByteArray();
		}
}
