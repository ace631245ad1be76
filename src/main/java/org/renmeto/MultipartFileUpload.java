/*
 * Saves a Spring multipart upload into the web application's upload directory under a random UUID
 * name that keeps the original extension, returning that name for later lookup or deletion.
 */
package org.renmeto;

import java.io.File;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

public class MultipartFileUpload {  
		public static String upload(MultipartFile f) throws Exception {  
			HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		    String fileName = "";
		    // A null part or a missing or empty original name skips the save and returns an empty
		    // string.
		    if (f!=null && f.getOriginalFilename()!=null && f.getOriginalFilename().length() > 0) {  
		        fileName = f.getOriginalFilename();  
		        System.out.println(f.getOriginalFilename() + "fhotoname");  
		        fileName = new File(fileName).getName();
		        // With photo.jpg the result is a UUID followed by .jpg; from a.b.c the whole .b.c
		        // is kept.
		        fileName = UUID.randomUUID().toString() + (fileName.contains(".") ? fileName.substring(fileName.indexOf(".")) : "");
		        System.out.println("fileName---------------="+ fileName);
		        String path = request.getSession().getServletContext().getRealPath("")+"/upload/";   
		        System.out.println("path="+path);  
		        
		        File file =new File(path+fileName);
		        // transferTo writes the upload's content to the target file.
		        f.transferTo(file);
		    }  
		    return fileName;  
		}
		
}
