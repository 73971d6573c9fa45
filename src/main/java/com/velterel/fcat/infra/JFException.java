/*
 * Checked exception that carries a message ID, a component name and the message text. The ID is
 * kept both as given and as an int, which is -1 when the ID is not numeric. The second constructor
 * builds the text by looking the ID up in JFGlobalMessages, filling up to five arguments.
 */
package com.velterel.fcat.infra;

public class JFException extends Exception {

	private int			exceptionID;
	private String		componentName;
	private String		exceptionIDAsString;

	public JFException ( String p_message_id , String p_component_name , String p_message ) {
		super ( p_message );
		this.exceptionIDAsString=p_message_id;
		try {
			// Example: "10002" gives 10002, while "A1" throws and gives -1.
			this.exceptionID=Integer.parseInt( p_message_id );
		} catch ( NumberFormatException nfex ) {
			this.exceptionID=-1;
		}
		this.componentName=p_component_name;
	}

	public JFException ( String p_app_id , String p_message_id ,
			String p_lang_id , String p_device_id , String p_component_name ,
			String p_arg_0, String p_arg_1, String p_arg_2, String p_arg_3 ,
			String p_arg_4 ) {
		this ( p_message_id , p_component_name ,
				JFGlobalMessages.getMessage( p_app_id , p_message_id , p_lang_id , p_device_id ,
     						   				 p_arg_0, p_arg_1, p_arg_2, p_arg_3, p_arg_4)
		);
	}

	public int getExceptionID() {
		return exceptionID;
	}

	public String getComponentName() {
		return componentName;
	}

	public String getExceptionIDAsString() {
		return exceptionIDAsString;
	}
}
