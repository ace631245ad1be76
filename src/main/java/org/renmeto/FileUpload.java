/*
 * Copies an uploaded temporary file into the web application's upload directory under a random
 * name, and deletes files from that directory by name. The properties carry the file and its
 * client-side name into upload. Both static methods resolve the directory through the current
 * request, so they only work on a request-bound thread.
 */
package org.renmeto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class FileUpload {  
		private File photo;  
		private String photoContentType;  
		private String photoFileName;  
		public String getPhotoContentType() {  
		    return photoContentType;  
		}  
		public void setPhotoContentType(String photoContentType) {  
		    this.photoContentType = photoContentType;  
		}  
		public String getPhotoFileName() {  
		    return photoFileName;  
		}  
		public void setPhotoFileName(String photoFileName) {  
		    this.photoFileName = photoFileName;  
		}  
		public File getPhoto() {  
		    return photo;  
		}  
		public void setPhoto(File photo) {  
		    this.photo = photo;  
		}   
		/**
		 * Returns the generated name, or an empty string when the file has zero length, in which
		 * case nothing is written.
		 */
		public static String upload(FileUpload f) throws Exception {  
			HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		    String fileName = "";
		    if (f.getPhoto().length() > 0) {  
		        fileName = f.getPhotoFileName();  
		        System.out.println(f.getPhotoFileName() + "fhotoname");  
		        fileName = new File(fileName).getName();
		        // Keeps everything from the first dot, so pic.tar.gz becomes a random UUID plus
		        // .tar.gz; a name without a dot gets no extension.
		        fileName = UUID.randomUUID().toString() + (fileName.contains(".") ? fileName.substring(fileName.indexOf(".")) : "");
		        System.out.println("fileName---------------="+ fileName);
		        String path = request.getSession().getServletContext().getRealPath("")+"/upload/";   
		        System.out.println("path="+path);  
		        FileInputStream in = new FileInputStream(f.getPhoto());  
		        FileOutputStream fos = new FileOutputStream(path + fileName);  
		        byte[] bytes = new byte[1024];  
		        int read = in.read(bytes);  
		        // Copies 1024-byte chunks until read returns -1 at end of stream.
		        while (read != -1) {  
		            fos.write(bytes, 0, read);  
		            read = in.read(bytes);  
		        }  
		        fos.close();  
		        in.close();  
		    }  
		    return fileName;  
		}
		/**
		 * Takes comma-separated names and stops at the first failed deletion, so true means every
		 * listed file was deleted.
		 */
		public static boolean deleteFile(String filename){
			HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
			boolean delete = false;
	        String[] split = filename.split(",");
			String path = request.getSession().getServletContext().getRealPath("")+"/upload/";   
			for(int i=0;i<split.length;i++){
		        System.out.println(path+split[i]);
		        // getName drops directory parts, so a/b/x.png targets x.png directly inside the
		        // upload directory.
		        File file = new File(path+new File(split[i]).getName());
		        delete = file.delete();
		        if(!delete){
		        	break;
		        }
			}
			 return delete;
		}
		
}
