package com.velterel.fcat.tools;

import com.velterel.fcat.infra.JFBase64;
import com.velterel.fcat.infra.JFProperties;
import com.velterel.fcat.infra.JFRuntimeConfiguration;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.security.Key;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 *	EncryptTool : Provides capability of encrypting any passed in file using AES, with the
 generated key and the encrypted data written out Base64 encoded.
 The inputfile should be avaiable in the location configured by the PLAIN.DOC.ROOT property
 The encrypted file will be generated at location configured by the ENCRYPT.DOC.ROOT property
 *
 * @see JFBase64
 *
 */

public class EncryptTool implements Serializable, JFRuntimeConfiguration {

  private static final int MAX_READ_BYTES = 4096;
  private static final int INITIAL_SIZE = 4096;
  private static final String KEY_ENCRYPTION_ALGO_NAME = "AES";
  /**
   * Plain "AES" leaves mode and padding to the provider default, so the decrypting side must
   * request the same transformation. No IV is written to the output.
   */
  private static final String CIPHER_ENCRYPTION_ALGO_NAME = "AES";
  protected static final String CHECKSUM_SEPERATOR = "$$$$$@";
  private static final String PLAIN_DOC_ROOT = "PLAIN.DOC.ROOT";
  private static final String ENCRYPT_DOC_ROOT = "ENCRYPT.DOC.ROOT";


  /**
   * To encrypt a file, with a CRC checksum appended to its content.<P>
   *
   * @param inputFileName       [String]       name of the raw file under PLAIN.DOC.ROOT
   * @param outputFileName       [String]       name of the encrypted file created under ENCRYPT.DOC.ROOT
   * @param flagToDeleteRawFile       [String]       "1" to delete the raw file after encryption
   *
   * @exception Exception
   *
   */

  public static void encryptFile(String inputFileName, String outputFileName,String flagToDeleteRawFile)
    throws Exception {
    byte[] bytes = null;
    byte[] fileData = null;
    byte[] keyBytes = null;

    DataOutputStream output = null;
    File outputFile = null;
    File outputDir = null;
    File deleteFile = null;
    byte[] crcBytes  =  null;
    InputStream in = null;
    BufferedWriter writer = null;
    String encryptedFilePath = null;
    String rawFilePath = null;
    String tempFileName = null;

    FileOutputStream out = null;
    byte[] buffer = new byte[1024];
    int length = 0;
    String content = null;
    Cipher cipher = null;
    Key key = null;


    if (inputFileName == null || inputFileName.length() == 0 ||
        outputFileName == null || outputFileName.length() == 0) {
      throw new Exception("Incorrect parameters.");
    }
    
   
try
    {
        // A file that cannot be inspected also counts as supported here, so a missing file only
        // fails later, inside readFile.
        if(isSupportedFileType(inputFileName))
        {
        	crcBytes = readFile(inputFileName);
        }
        else
        {
        	throw new Exception("Incorrect content type.");
        }
    	
        // Calculate the Checksum...crc
    	CRC32 crc = new CRC32();
        // The checksum covers only the original file bytes, not the separator or the digits
        // appended after them.
        crc.update(crcBytes);
         
         
         //Appending CRC at the end of a temp copy of the input file...
         
         //Get the PLAIN.DOC.ROOT to store the temp file
         rawFilePath = JFProperties
                    .getRequiredProperty(PLAIN_DOC_ROOT);
         
         //Create a temp input file...
         tempFileName = inputFileName + "_checksum";
         // The temp copy sits beside the raw file. An existing file with this name is overwritten,
         // and the finally block deletes it.
         outputFile = new File(rawFilePath
                          + File.separator, tempFileName);

         
         
         /* Writing the input data to the temp file */
             if (!outputFile.exists())
                 outputFile.createNewFile();
             in = new FileInputStream(rawFilePath
                                      + File.separator + inputFileName);             
             out = new FileOutputStream(outputFile);

             while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
             // Both streams are closed before FileWriter reopens the temp file in append mode, so
             // the copied bytes are on disk before the checksum follows them.
             in.close();
             out.close();
             
             


        
           //Appending CRC at the end of temp file..."$$$$$@"        
          writer = new BufferedWriter(
   					    new FileWriter(rawFilePath+
   					   File.separator + tempFileName, true));
          // FileWriter uses the platform charset. The separator and the digits are ASCII, so they
          // encode the same under common charsets.
          writer.write(CHECKSUM_SEPERATOR);           
          writer.write(Long.toString(crc.getValue()));
          writer.flush();
          writer.close();
          
          // Encrypt data here....
          
          bytes = readFile(tempFileName);

           
           cipher = Cipher.getInstance(CIPHER_ENCRYPTION_ALGO_NAME);
           // A new random key is made on every run. Only the serialized copy stored in the output
           // can decrypt it.
           key = KeyGenerator.getInstance(KEY_ENCRYPTION_ALGO_NAME)
               .generateKey();
           cipher.init(Cipher.ENCRYPT_MODE, key);
           bytes = cipher.doFinal(bytes);
           keyBytes = getBytes(key);
           // Serialized key followed by the encrypted data
           fileData = new byte[bytes.length + keyBytes.length];
           for (int i = 0; i < keyBytes.length; i++) {
             fileData[i] = keyBytes[i];
              }
           for (int i = 0; i < bytes.length; i++) {
            fileData[keyBytes.length + i] = bytes[i];
             }
          
          
           content = JFBase64.byteArrayToBase64(fileData);
           // Output format is "<keyLength>|<Base64(serialized key + ciphertext)>". If the
           // serialized key were 300 bytes, the file would start with "300|", and a reader takes
           // the first 300 decoded bytes as the key.
           content = String.valueOf(keyBytes.length) + "|" +
             content;


           encryptedFilePath = JFProperties
             .getRequiredProperty(ENCRYPT_DOC_ROOT);
           // Output always goes to ENCRYPT.DOC.ROOT/encryptedfile/, and the directory is created
           // when absent.
           outputDir = new File(encryptedFilePath
                                + File.separator + "encryptedfile" + File.separator);
           if (!outputDir.exists()) {
             outputDir.mkdirs();
           }
           outputFile = new File(outputDir,
                                 outputFileName);

           if (!outputFile.exists())
             outputFile.createNewFile();


         System.out.println("You can find encrypted file in " + encryptedFilePath  +
                File.separator + "encryptedfile");


           output = new DataOutputStream(new FileOutputStream(outputFile));
           // Base64 text and the length prefix are ASCII, so the default charset does not change
           // these bytes.
           output.write(content.getBytes());
           output.close();

         
         //Removing the raw input file if requested.
         if(flagToDeleteRawFile.equals("1"))
         {
          try {
          	// Failure to delete is only logged. The encrypted file is already written at this
          	// point.
          	rawFilePath = JFProperties
              .getRequiredProperty(PLAIN_DOC_ROOT);
            deleteFile = new File(rawFilePath + File.separator + inputFileName);
            if (deleteFile.delete()) {
              System.err.println("Raw File Deleted");
            } else {
              System.err.println("Failed to Delete Raw File " +
                                 inputFileName);
            }
          } catch (SecurityException s) {
            System.err.println("Unable to Delete Raw File " + inputFileName +
                               "(" + s.getMessage() + ")");
          }
    }

   }


   finally {
    // Each close has its own try, so a stream that was never opened, or a failing close, does not
    // stop the rest of the cleanup or the temp-file removal.
    try {
           output.close();
        } catch (Exception nx) {}

        try {
            writer.close();
          } catch (Exception nx) {}

       try {
              out.close();
      } catch (Exception nx) {}

      try {
         in.close();
     } catch (Exception nx) {}

    //Removing the extra file which was created to append CRC value.
    try {
              deleteFile = new File(rawFilePath
                                  + File.separator + tempFileName);
               if (deleteFile.exists()) {
                 deleteFile.delete();
               }
             } catch (SecurityException s) {
             }


        in = null;
        out = null;
           output = null;
           writer = null;



   }

 }


  /**
   * To read a file.<P>
   *
   * @param fileName       [String]       name of the file under PLAIN.DOC.ROOT
   *
   * @return           byte[] containing the file's data
   *
   * @exception Exception
   */
  public static byte[] readFile(String fileName) throws Exception {
    int length = 0;
    byte[] buffer = new byte[MAX_READ_BYTES];
    ByteArrayOutputStream byteOutput = null;
    BufferedInputStream bufferedIn = null;
    InputStream in = null;
    String rawFilePath = null;

    try {
      try {
        // encrypt.properties is loaded again on every call. A failure is only logged, and
        // PLAIN.DOC.ROOT must still resolve.
        JFProperties.addProperties(JFProperties.getFileFromHome("encrypt.properties"));
      } catch(Exception e) {
    	  e.printStackTrace();
        System.out.println("Missing properties file : " + "encrypt.properties");
      }
      rawFilePath = JFProperties.getRequiredProperty(PLAIN_DOC_ROOT);

      try
      {
    	  in = new FileInputStream(rawFilePath + File.separator +
                  fileName);
    	  
      }
      catch(Exception e)
      {
    	  // The error is only logged, and in stays null for the read below.
    	  System.out.println("No such file exits at:" + rawFilePath + File.separator + fileName);
      }

      if (in instanceof BufferedInputStream) {
        bufferedIn = (BufferedInputStream) in;
      } else {
        bufferedIn = new BufferedInputStream(in,
                                             MAX_READ_BYTES * 2);
      }
      byteOutput = new ByteArrayOutputStream();
      while ((length = bufferedIn.read(buffer, 0, MAX_READ_BYTES)) != -1) {
        byteOutput.write(buffer, 0, length);
      }

      buffer = byteOutput.toByteArray();

    }
    finally {
        try {
              byteOutput.close();
            } catch (Exception nx) {
           }

       try {
           in.close();
           } catch (Exception nx) {}
    }

      return buffer;

  }

  /**
   * To get the bytes of a serialized object.<P>
   *
   * @param obj       [Serializable]       the serializable object
   *
   * @return           byte[] containing the serialized data
   *
   * @exception Exception
   */
  public static byte[] getBytes(Serializable obj) throws Exception {
    byte[] bytes = null;
    ByteArrayOutputStream byteStream = null;
    ObjectOutputStream objStream = null;
    try {
      byteStream = new ByteArrayOutputStream(INITIAL_SIZE);
      objStream = new ObjectOutputStream(byteStream);

      // The bytes include the ObjectOutputStream header, so the key can only be restored with
      // ObjectInputStream.
      objStream.writeObject(obj);
      objStream.flush();

      byteStream.flush();
      bytes = byteStream.toByteArray();
    }

    finally {
      try {
        objStream.close();
      }
      catch (Exception nx) {}

      try {
        byteStream.close();
      }
      catch (Exception nx) {}
    }
    return bytes;
  }

  // True for text/plain or application/xml content, or if the file can't be inspected
  private static boolean isSupportedFileType(String inputFileName) throws Exception{
	  String rawFilePath = null; 
	  try
	  {
		 JFProperties.loadProperties(); 
	  }
	  catch(Exception e)
	  {
		  //fail to load properties
	  }
	  
	   try {
	        JFProperties.addProperties(JFProperties.getFileFromHome("encrypt.properties"));
	      } catch(Exception e) {
	        System.out.println("Missing properties file:encrypt.properties");
	      }
	  
	  rawFilePath = JFProperties.getRequiredProperty(PLAIN_DOC_ROOT);
	  
	  try
	  {
	  
	      URL u = new URL("file:" + rawFilePath + File.separator + inputFileName);
	      URLConnection uc = u.openConnection();
	      String type = uc.getContentType();
	      // For file: URLs the JDK derives the type from the file name. A null type for an
	      // unrecognised name throws here and ends in the catch, which returns true.
	      if(type.equals("text/plain") || type.equals("application/xml")) 
	      {
	    	  return true;
	      }
	      else
	      {
	    	  System.out.println("Content type of the file is not :text/plain or application/xml");
	    	  return false;
	      }
	      
	  }
	  
	  catch(Exception e)
	  {
		  System.out.println("No such file exits at:" + rawFilePath + File.separator + inputFileName);
		  return true;
	  }
	 
  }
  
  public static void main(String[] argv) throws Exception {
	    
	    // Exactly two arguments are required: the input file name and the delete flag.
	    if (argv.length != 2)
	    {
	        System.out.println("Usage: Pass inputFileName\n" +
	                           "Pass '1' to delete raw file or '0' to keep the raw file");
	        System.exit(1);   
	    }
	    
	   
	    // A non-numeric argument throws NumberFormatException out of main.
	    if( (Integer.parseInt(argv[1])  != 0) && (Integer.parseInt(argv[1])  != 1))
	    {
	        System.out.println(" Incorrect value !!!! Pass '1' to delete raw file or '0' to keep the raw file ");
	        System.exit(1);        
	    }
	    
	    else	
	    {
	    	System.out.println("Starting encryption !!!!! ");
	    	try{
	    		// The last four characters are dropped: "report.txt" becomes "report_E.txt". A
	    		// name shorter than four characters throws, and the catch below handles it.
	    		String outputFileName = argv[0].substring(0,argv[0].length()-4) + "_E.txt";
	    		// encryptFile compares the raw string with "1", so only exactly "1" deletes the
	    		// raw file.
	    		encryptFile(argv[0],outputFileName,argv[1]);
	    	}catch(Exception e)
	    	{
	    		System.out.println("ERROR occured during encrytion!!!" );
	    	}
	    	// This is printed whether or not encryption succeeded.
	    	System.out.println("Completed  !!!!! ");
	    }
  }
  
  }
