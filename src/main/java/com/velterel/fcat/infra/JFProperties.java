/*
 * Keeps the framework's configuration in one static Properties table, filled once by
 * loadProperties. It reads fcat.properties under <fcat.basedir>/system/home (AES-encrypted when
 * fcat.propfile.isencr is true), then the enabled mstproperties rows for this web server. Names
 * present after that load are recorded and guarded: addProperty, addProperties and removeProperty
 * skip them silently, so only names added later can change. Typed getters read the table and
 * report failures as JFException, using message IDs of application A1 whose texts come from
 * JFGlobalMessages. encryptFile and decryptFile write and read a data file plus its ".key" file,
 * and main runs them from the command line.
 */
package com.velterel.fcat.infra;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.security.Key;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import com.velterel.fcat.tools.EncryptTool;


public final class JFProperties implements JFInfraConstants , Serializable {
	private static final String VERSION_INFO="@(#) $Header: /JavaHost/FrameWork/infra/JFProperties.java 11    10/16/01 11:03a devuser2 $";

	public static final String PROPERTIES_FILE_PATH = "fcat.properties";
	
	/**
	 * Relative to fcat.basedir and ending in a separator, so a file name can be appended directly,
	 * as getFileFromHome does.
	 */
	public static final String REL_HOME_PATH = "system" + File.separator + "home" + File.separator;
	private static final String REL_DOCROOT_PATH = "system" + File.separator + "datafiles"; 

	
	public static final String PNAME_ATS_INFO_FILE_NAME="FCAT.ATS.INFO.FILE.NAME";

	private static final String KEY_ENCRYPTION_ALGO_NAME = "AES";
	private static final String CIPHER_ENCRYPTION_ALGO_NAME = "AES/CBC/PKCS5Padding";

	private static Properties properties;

	// Names of the properties loaded at startup; these cannot be overridden or removed.
	private static final Vector originalProperties=new Vector(100);

	/**
	 * Language for the error messages raised here. It is set from FCAT.LANG.ID, defaulting to
	 * "eng", at the end of loadProperties.
	 */
	private static String serverLangId;
	/**
	 * Serves as the enclosing object needed to create _Key instances.
	 */
	private static JFProperties defaultInstance=new JFProperties();

	/**
	 * Trimmed value of the fcat.jvm.id system property, checked to be numeric by loadProperties.
	 */
	private static String jvmID;

	/**
	 * Takes the server ID as its one parameter; rows whose enabled column is not 'Y' are left out.
	 */
	private static final String SEL_STMT_MST_PROP_STR =
		 " select  propname , propvalue  from mstproperties "+
		 " where idserver = ? and enabled='Y'"; 	
			 
	private JFProperties () {}

	public static String getProperty (String p_property_name) {
		return properties.getProperty( p_property_name );
	}

	public static String getProperty(String p_property_name, String p_default_value) {
		String l_val = properties.getProperty(p_property_name);

		// An empty value counts as missing, so "" also yields the default.
		if (l_val == null || l_val.length() == 0) {
			l_val = p_default_value;
		}

		return  l_val;
	}

	public static String getRequiredProperty (String p_property_name)
		throws JFException {
			String l_value = properties.getProperty (p_property_name);

			if ( l_value == null || l_value.length() == 0) {
				// Message 10002 of app A1, with the property name as its first argument, in the
				// server language for any device.
				throw new JFException ( "A1",
										"10002",
										serverLangId,
										"**",
										"JFProperties",

										p_property_name ,
						  				null	  ,
						  				null	  ,
						  				null	  ,
						  				null
										) ;
			}
			return l_value;
	}

	public static void loadProperties () throws Exception {
		BufferedInputStream l_in = null;
		ByteArrayInputStream l_ip_stream=null;
		Enumeration l_keys=null;

		String l_prop=null;
		String l_isEncrStr=null;
		boolean l_isEncr=false;

		// Loads once. The table is set before the database step, so the nested call coming back
		// from JFGlobalMessages.loadMessages returns here at once.
		if (properties != null)	{
			return;
		}


		
		jvmID=System.getProperty("fcat.jvm.id");
		
		if (jvmID==null) {
			throw new Exception(
				"[JFProperties]"+
				", Undefined System Property '"+
				"fcat.jvm.id"+
				"'");
		} else {
			try {
				// The trimmed value is kept: " 12 " is stored as "12", while "12a" fails.
				Integer.parseInt(jvmID=jvmID.trim());
			} catch (Exception e) {
				throw new Exception(
					"[JFProperties]"+
					", Incorrect value for System Property '"+
					"fcat.jvm.id"+
					"'. Only numeric values allowed.");
			}
		}

		properties = new Properties();

		if( ( l_isEncrStr=System.getProperty("fcat.propfile.isencr") ) != null ) {
			try {
				// Boolean.parseBoolean is true only for "true" in any case; any other value means
				// the plain file is read.
				l_isEncr=Boolean.parseBoolean(l_isEncrStr);
			} catch (Exception ex) {
				l_isEncr=false;
			}
		}
		if( l_isEncr ) {
			// Decrypts fcat.properties with fcat.properties.key from the home directory and loads
			// the plaintext bytes.
			l_ip_stream=new ByteArrayInputStream(
				JFProperties.decryptFile( PROPERTIES_FILE_PATH, null, getHome())
			);
			properties.load(l_ip_stream);
			l_ip_stream.close();
		} else {
			l_in = new BufferedInputStream(
 				 new FileInputStream ( getFileFromHome ( PROPERTIES_FILE_PATH ) )
			) ;

			properties.load(l_in);
			l_in.close();
		}

		// Runs after the file load because it needs FCAT.WEBSERVER.ID and the database settings
		// from the file. Names it adds never replace file entries.
		loadPropertiesFromDB();	

		// Recorded after the database step, so names from both the file and the database become
		// protected.
		l_keys=properties.keys();
		while ( l_keys.hasMoreElements() ) {
			originalProperties.add( l_keys.nextElement().toString() );
		}
	
		serverLangId=getProperty("FCAT.LANG.ID", "eng");
		// When set, standard output and then standard error are redirected to these files from
		// here on, overwriting their contents.
		if ( (l_prop=getProperty("FCAT.SYSTEM.OUT.FILE", null)) != null ) {
			System.setOut(new PrintStream(new FileOutputStream(l_prop)));
		}
		if ( (l_prop=getProperty("FCAT.SYSTEM.ERR.FILE", null)) != null ) {
			System.setErr(new PrintStream(new FileOutputStream(l_prop)));
		}
	}

	private static void loadPropertiesFromDB() {
		Connection l_con=null;
		PreparedStatement l_stmt=null;
		ResultSet l_rs=null;
		String l_webserver_id=null;
		String l_prop_name=null;
		String l_prop_value=null;
		
		try {
			// Also loads the message table. Its nested loadProperties call returns at once, since
			// the table here is already set.
			JFGlobalMessages.loadMessages();

			l_webserver_id=JFProperties.getProperty("FCAT.WEBSERVER.ID");
			l_con=getConnection();
			l_stmt = l_con.prepareStatement(SEL_STMT_MST_PROP_STR);
			l_stmt.setString(1,l_webserver_id);
			l_rs = l_stmt.executeQuery();

			while (l_rs.next()) {
				l_prop_name=l_rs.getString("propname");
				l_prop_value=l_rs.getString("propvalue");

				// Names are trimmed, but values are stored as read.
				l_prop_name=l_prop_name.trim();
				
				// File entries win; a database row whose name already exists is skipped with a
				// warning.
				if(!properties.containsKey(l_prop_name)) {
					properties.put(l_prop_name, l_prop_value);
				} else {
					System.err.println(
						"[Warning]"+
						", [JFProperties]"+
						", Duplicate property name found for property name "+
						"["+l_prop_name+"]"+
						". Inconsistent properties. Please check."
					);
				}				
			}
		} catch (Throwable l_ste) {
			// Any failure, including a failed message load or missing connection settings, is only
			// reported. Properties read from the file stay loaded.
			l_ste.printStackTrace();
			
			System.err.println(
				"[Warning]"+
				", [JFProperties]"+
				", Could not load properties from the database."+
				" Ignoring Error."
			);
		} finally {
			// Guarded because any of these may be null when the failure came before it was opened.
			try { l_rs.close(); } catch(Exception ex) {}
			try { l_stmt.close(); } catch(Exception ex) {}
			try { l_con.close(); } catch(Exception ex) {}
			l_rs=null;
			l_stmt=null;
			l_con=null;		
		}
	}

	// Opens a JDBC connection to the database named by FCAT.DB.URL, FCAT.DB.USER and FCAT.DB.PASSWORD.
	static Connection getConnection() throws Exception {
		// FCAT.DB.URL is required and raises 10002 when missing. User and password may be absent
		// and are then passed as null.
		return DriverManager.getConnection(
			getRequiredProperty("FCAT.DB.URL"),
			getProperty("FCAT.DB.USER"),
			getProperty("FCAT.DB.PASSWORD")
		);
	}

	public static long getLongProperty (
				String p_property,
				boolean p_required,
				Long p_default_value ,
				Long p_min_value,
				Long p_max_value,
				String p_app_id ,
				String p_lang_id,
				String p_device_id
			) throws JFException {

		// A missing or empty value is an error only when p_required. Otherwise the default is
		// returned, or 0 when there is none, with no range check.
		String l_value_string = getProperty ( p_property);
		long l_value = 0;

		if ( l_value_string == null || l_value_string.length() == 0) {
			if ( p_required ) {
				throw new JFException ( "A1",
										"10002",
										p_lang_id,
										p_device_id,
										"JFProperties",

										p_property,
						  				null	  ,
						  				null	  ,
						  				null	  ,
						  				null
										) ;
			} else if ( p_default_value != null) {
				return p_default_value.longValue();
			} else {
				return 0;
			}
		}
		try {
			l_value = Long.parseLong ( l_value_string );
		} catch ( Exception l_exp ) {
			// 10001 carries the parse exception's text as its first argument.
			throw new JFException ( 
									"A1",
									"10001",
									p_lang_id,
									p_device_id,
									"JFProperties",
									l_exp.toString(),
									null,
									null,
									null,
									null
									);
		}
		
		// Bounds are inclusive. Example: value "70" with a maximum of 60 raises 10004 with
		// arguments "70", the property name and "60"; 60 itself passes.
		if ( p_min_value != null && l_value < p_min_value.longValue() ) {
			throw new JFException ( 
									 "A1" , 
									 "10003" , 
									 p_lang_id , 
									 p_device_id ,
									 "JFProperties" ,
									 l_value_string ,
									 p_property ,
									 p_min_value.toString(),
									 null,
									 null 
								) ;
		}
		if ( p_max_value != null && l_value > p_max_value.longValue() ) {
			throw new JFException ( 
									 "A1" , 
									 "10004" , 
									 p_lang_id , 
									 p_device_id ,
									 "JFProperties" ,
									 l_value_string ,
									 p_property ,
									 p_max_value.toString(),
									 null,
									 null 
								) ;
		}
		return l_value;
	}

	public static Properties getNamingProperties(String p_app_id, String p_lang_id) throws Exception {
		// Example: app "A1" selects names starting with "FNDI.A1" and returns them with "FNDI.A1."
		// removed, so "FNDI.A1.url" becomes "url".
		String l_jndi_prefix="FNDI."+p_app_id;
		
		return getSubset(l_jndi_prefix, p_lang_id, false);
	}

	public static boolean getBooleanProperty (String p_property_name) {
		// True only for "true" in any case; a missing property gives false.
		return Boolean.valueOf(getProperty(p_property_name)).booleanValue();
	}

	public static void addProperties(String p_file_name)
		throws Exception {

		// A null or empty argument raises 10005 naming the bad parameter, as in the other add
		// overloads.
		if(p_file_name==null||p_file_name.length()==0) {
			throw new JFException(
						  "A1",
						  "10005",
						  serverLangId,
						  "**",
						  "JFproperties",
						  "p_file_name",
						  null,
						  null,
					  	  null,
					  	  null
						  );
		}
		JFProperties.addProperties(new File(p_file_name));
	}

	public static void addProperties(File p_prop_file)
		throws Exception {
		Properties l_properties=null;

		java.io.FileInputStream l_in=null;

		if( p_prop_file==null ) {
			throw new JFException(
						  "A1",
						  "10005",
						  serverLangId,
						  "**",
						  "JFproperties",
						  "p_prop_file",
						  null,
						  null,
					  	  null,
					  	  null
						  );
		}

		try {
			l_properties=new Properties();

			// The file is read in properties format; the stream is closed in finally even when
			// loading fails.
			l_in = new java.io.FileInputStream(p_prop_file);
			l_properties.load( l_in );

			JFProperties.addProperties(l_properties);
		} finally {
			try { l_in.close(); } catch (Exception ex) {}
		}
	}

	public static void addProperties(Properties p_properties)
		throws Exception {
		Enumeration l_enum=null;
		String l_prop_name=null;
		if( p_properties==null ) {
			throw new JFException(
						  "A1",
						  "10005",
						  serverLangId,
						  "**",
						  "JFproperties",
						  "p_properties",
						  null,
						  null,
					  	  null,
					  	  null
						  );
		}

		// propertyNames also includes names from the given Properties' defaults. Each name not
		// loaded at startup is set or overwritten, and startup names are skipped silently.
		l_enum=p_properties.propertyNames();
		while( l_enum.hasMoreElements() ) {
			l_prop_name=(String)l_enum.nextElement();

			if( !originalProperties.contains(l_prop_name)) {
				properties.setProperty(l_prop_name, p_properties.getProperty(l_prop_name));
			}
		}
	}

	public static void addProperty(String p_prop_name, String p_prop_value)
		throws Exception {
		if( p_prop_name==null || p_prop_name.length()==0 ) {
			throw new JFException(
						  "A1",
						  "10005",
						  serverLangId,
						  "**",
						  "JFproperties",
						  "p_prop_name",
						  null,
						  null,
					  	  null,
					  	  null
						  );
		}

		if( p_prop_value==null || p_prop_value.length()==0 ) {
			throw new JFException(
						  "A1",
						  "10005",
						  serverLangId,
						  "**",
						  "JFproperties",
						  "p_prop_value",
						  null,
						  null,
					  	  null,
					  	  null
						  );
		}

		// A startup name is skipped without error, so the call then has no effect.
		if( !originalProperties.contains(p_prop_name)) {
			properties.setProperty(p_prop_name, p_prop_value);

		}	
	}

	public static Enumeration propertyNames() throws Exception {
		return properties.propertyNames();
	}
	
	/**
	 * Written to the ".key" file. As a non-static inner class it needs an enclosing JFProperties
	 * instance to be created, and serializing it also writes that instance, so JFProperties must
	 * be Serializable. All of JFProperties' fields are static, so none of the table is written.
	 */
	private class _Key implements Serializable {
		private Key key;
		private byte[] 	iv;
	}
	public static final void encryptFile( String p_inputFileName, 
								  String p_outputFileName,
								  File p_basedir )
													throws Exception {
		_Key l_se=null;
		Key l_key=null;
		byte[] l_bytes=null;
		byte[] l_key_bytes=null;
		FileOutputStream l_output=null;
		FileOutputStream l_keyoutput=null;
		Cipher l_cipher=null;
																												
		File l_op_file=null;
		File l_key_file=null;
																												
		if( p_inputFileName==null || 
			p_inputFileName.length()==0 ||
			p_outputFileName==null || 
			p_outputFileName.length()==0
		) {
			throw new Exception("Incorrect parameters.");
		}
																												
		try {
			// Files are resolved against p_basedir; a null base resolves them against the working
			// directory.
			l_bytes=JFProperties.readFile( new File(p_basedir, p_inputFileName) );
																												
			l_cipher=Cipher.getInstance(CIPHER_ENCRYPTION_ALGO_NAME);
			// A fresh key is made on each call, so each encrypted file has its own key file. The
			// cipher picks a random IV at init, which is read back after encryption.
			l_key=KeyGenerator.getInstance(KEY_ENCRYPTION_ALGO_NAME).generateKey();
																												
																												
			l_cipher.init(Cipher.ENCRYPT_MODE, l_key);
																												
			l_bytes=l_cipher.doFinal(l_bytes);
																												
			l_se=defaultInstance.new _Key();
																												
			l_se.key=l_key;
			l_se.iv=l_cipher.getIV();
			// The key file must hold a Java-serialized _Key, because decryptFile reads it back
			// with ObjectInputStream.
			l_key_bytes=EncryptTool.getBytes(l_se);
																												
			l_op_file=new File(p_basedir, p_outputFileName);
			// createNewFile does nothing when the file exists; the stream then overwrites its
			// contents.
			l_op_file.createNewFile();
																												
			l_output=new FileOutputStream(l_op_file);
			l_output.write( l_bytes, 0, l_bytes.length );
			l_output.flush();
																												
			// The key file is named after the output plus ".key", e.g. "fcat.properties.key",
			// which decryptFile expects next to the data file.
			l_key_file=new File(p_basedir, p_outputFileName+".key");
			l_key_file.createNewFile();
																												
			l_keyoutput=new FileOutputStream(l_key_file);
			l_keyoutput.write( l_key_bytes );
			l_keyoutput.flush();
		} finally {
			try { l_output.close(); } catch(Exception ex) {}
			try { l_keyoutput.close(); } catch(Exception ex) {}
		}
	}
																												
	public static final byte[] decryptFile( String p_inFile, 
								   String p_outFile,
								   File p_baseDir )
										throws Exception  {
		_Key l_newSe = null;
		byte[] l_filedata = null;
		byte[] l_decrypted = null;
		Cipher l_cipher = null;
		FileOutputStream l_fop = null;
										
		if( p_inFile==null || p_inFile.length()==0
		  ) {
			throw new Exception("Incorrect parameters.");
		}
										
		// Expects the ciphertext at p_inFile and the serialized key at p_inFile + ".key", both
		// under p_baseDir.
		l_filedata = JFProperties.readFile( new File(p_baseDir, p_inFile) );
		l_newSe = (_Key) new ObjectInputStream( new ByteArrayInputStream(
			JFProperties.readFile( new File(p_baseDir, p_inFile+".key") ) ) ).readObject();
																		
		// A key without an iv comes from a file encrypted in plain "AES" (ECB) mode.
		l_cipher = Cipher.getInstance(l_newSe.iv==null ? KEY_ENCRYPTION_ALGO_NAME : CIPHER_ENCRYPTION_ALGO_NAME);																	
		l_cipher.init(Cipher.DECRYPT_MODE, l_newSe.key, l_newSe.iv==null ? null : new IvParameterSpec(l_newSe.iv));
									
		l_decrypted = l_cipher.doFinal(l_filedata);
																													
		// With no output name, only the plaintext bytes are returned; loadProperties uses it this
		// way.
		if( p_outFile!= null ) {
			try {
				l_fop=new FileOutputStream(new File(p_baseDir, p_outFile));
				l_fop.write(l_decrypted);
			} finally {
				l_fop.close();
			}
		}
		return l_decrypted;
	}

	// Collects the properties whose names start with the prefix, optionally stripping "prefix." from the names.
	public static Properties getSubset(String p_prefix, String p_langid, boolean p_prefix_required) throws Exception {
		Properties l_subsetProperties=null;
		String l_key=null;
		String l_value=null;
		int l_prefix_len=p_prefix.length();

		Enumeration l_prop_enum=properties.keys();
		l_subsetProperties=new Properties();

		while( l_prop_enum.hasMoreElements() ) {
			l_key=(String)l_prop_enum.nextElement();

			// A plain prefix match, with no separator required after the prefix.
			if( !l_key.startsWith(p_prefix) ) {
				continue;
			}

			// A name equal to the prefix has no suffix to keep and raises 10070 with the name and
			// the prefix.
			if( l_key.length()==l_prefix_len ) {
				throw new JFException( 
					"A1",
					"10070",
					p_langid,
					"**",
					"JFProperties",
					l_key,
					p_prefix,
					null,
					null,
					null
				);
			} else {
				l_value=properties.getProperty(l_key);
			}

			if( p_prefix_required ) {
				l_subsetProperties.put(l_key, l_value);
			} else {
				// Drops the prefix and the one character after it, taken to be the dot. Example:
				// prefix "FNDI.A1" turns "FNDI.A1.host" into "host".
				l_subsetProperties.put(
					l_key.substring(l_prefix_len+1),
					l_value
				);
			}
		}

		// An empty result raises 10069 with the prefix, so a returned subset always holds at least
		// one entry.
		if( l_subsetProperties.size()==0 ) {
			throw new JFException( 
				"A1",
				"10069",
				p_langid,
				"**",
				"JFProperties",
				p_prefix,
				null,
				null,
				null,
				null
			);
		}
		return l_subsetProperties;
	}

	/**
	 * Removes every name in the given Properties, defaults included, through the single-name
	 * overload.
	 */
	public static void removeProperty(Properties p_properties) {
		if( p_properties==null )	{
			return;
		}
		JFProperties.removeProperty( p_properties.propertyNames() );
	}

	/**
	 * Each element's toString() is used as the name; a null enumeration, iterator or array is
	 * ignored.
	 */
	public static void removeProperty( Enumeration p_property_enum ) {
		if( p_property_enum==null )	{
			return;
		}
		while( p_property_enum.hasMoreElements() ) {
			JFProperties.removeProperty( p_property_enum.nextElement().toString() );
		}
	}

	public static void removeProperty( Iterator p_property_iter ) {
		if( p_property_iter==null ) {
			return;
		}
		while( p_property_iter.hasNext() ) {
			JFProperties.removeProperty( p_property_iter.next().toString() );
		}
	}
	public static void removeProperty(String [] p_property_name) {
		if( p_property_name==null ) {
			return;
		}

		int l_nbr_prop=p_property_name.length;
		for(int l_i=0; l_i<l_nbr_prop; l_i++) {
			JFProperties.removeProperty( p_property_name[l_i] );
		}
    }

	/**
	 * Resolves <fcat.basedir>/system/home and requires it to be a readable directory.
	 */
	public static final File getHome() throws Exception {
		File l_file = new File( getBasePath(), REL_HOME_PATH );
		if( l_file.exists() && l_file.isDirectory() && l_file.canRead() ) {
			return l_file;
		}
		throw new Exception("Error:: Cannot access home directory : "+l_file.getAbsolutePath() );
	}
	
	/**
	 * Builds the same path as a string, without checks; it ends in a separator.
	 */
	public static final String getHomePath() throws Exception {
		return getBasePath() + File.separator + REL_HOME_PATH; 
	}	

	/**
	 * No existence check is made; a missing file only shows up when it is opened.
	 */
	public static final File getFileFromHome( String p_fileName ) throws Exception {
		return new File( getBasePath(), REL_HOME_PATH + p_fileName );
	}

	public static final String getBasePath() throws Exception {
		String l_base=null;
		// A blank value counts as undefined; the value itself is returned untrimmed.
		if( (l_base=System.getProperty("fcat.basedir"))==null || l_base.trim().length()==0 ) {
			throw new Exception("Undefined System property : "+"fcat.basedir");
		}
		return l_base;
	}

	/**
	 * Resolves <fcat.basedir>/system/datafiles and requires it to be a readable directory.
	 */
	public static File getDocRoot() throws Exception {
		File l_docRoot=new File( getBasePath(), REL_DOCROOT_PATH);
		if( l_docRoot!=null && l_docRoot.exists() && l_docRoot.isDirectory() && l_docRoot.canRead() ) {
			return l_docRoot;
		}
		throw new Exception("Cannot access document root directory.");
	}	

    public static String getDocRootPath() throws Exception {
        return getBasePath() + File.separator + REL_DOCROOT_PATH; 
    }
	   
	/**
	 * Empty names and names loaded at startup are ignored silently.
	 */
	public static void removeProperty( String p_property_name )    {
		if( p_property_name==null || p_property_name.length()==0 )  {
			return;
		}

		if( !originalProperties.contains(p_property_name) )     {
			properties.remove( p_property_name );
		}
	}
	
	public static String getJVMID() {
		return jvmID;
	}
	
	/**
	 * Reads the whole file into memory in 4096-byte chunks.
	 */
	private static byte[] readFile( File p_inputfile ) throws Exception {
		int l_len =0;
		byte l_byte[]=new byte[4096];

		ByteArrayOutputStream l_bop=null;

		BufferedInputStream l_buf_in=null;
		FileInputStream l_filein = null;
	
		try {
			l_buf_in = new BufferedInputStream( l_filein=new FileInputStream(p_inputfile) , 8192 );
	
			l_bop = new ByteArrayOutputStream( 4096 );
	
			while ( (l_len=l_buf_in.read( l_byte, 0, 4096 )) != -1 ) {
				l_bop.write( l_byte, 0, l_len );
			}

			return l_bop.toByteArray();
		} finally {
			try { l_filein.close(); } catch ( Exception lv_ex ) {}
			try { l_buf_in.close(); } catch (Exception lv_ex) {}
			try { l_bop.close(); } catch (Exception lv_ex) {}
		}
	}

	public static void main (String[] p_argv) throws Exception {
		// Expects a mode (E or D), an input name and an output name, all resolved in the home
		// directory. Any other argument count exits with status 1.
		if ( p_argv.length != 3 ) {
			System.exit(1);
		}
		
		try {
			// E writes the output plus output.key, D reads the input plus input.key, and any other
			// mode does nothing.
			if( p_argv[0].equalsIgnoreCase("E") ) {
				JFProperties.encryptFile( p_argv[1], p_argv[2], getHome() );
			} else if( p_argv[0].equalsIgnoreCase("D") ) {
				JFProperties.decryptFile( p_argv[1], p_argv[2], getHome() );
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}

	}
}
