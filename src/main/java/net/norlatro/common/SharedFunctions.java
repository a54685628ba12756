package net.norlatro.common;

/**
 * This class provides common functions that can be shared between other
 * classes and packages.
 * 
 */
public class SharedFunctions
{
	/**
	 * Shared by both entity functions, which scan it in order by character code or by entity text.
	 */
	private static XMLEntity[] g_XMLEntities = 
	{
		new XMLEntity('&', "&amp;" ),
		new XMLEntity('"', "&quot;"),
		new XMLEntity('\'', "&apos;"),
		new XMLEntity('<', "&lt;"  ),
		new XMLEntity('>', "&gt;"  )
	};
	

	/**
	 * Replaces the five listed characters with their entities, so "a<b" becomes "a&lt;b". Null
	 * input and empty input both return null.
	 */
	public static String replaceCharsInStringWithEntities(String string)
	{
		int count = 0;
		
		char tempChar;
		int XMLEntityCount = 0;
		String returnString = null;
		boolean found = false;
		
		
		if (string != null)
		{
			for (count = 0; count < string.length(); count++)
			{
				found = false;
				XMLEntityCount = 0;
				while(!(found) && XMLEntityCount < g_XMLEntities.length)
				{
					tempChar = (char) g_XMLEntities[XMLEntityCount].getCharCode();
					if (tempChar == string.charAt(count))
						found = true;
					else
						XMLEntityCount++;
				}

				if (found)
					returnString = returnString + g_XMLEntities[XMLEntityCount].getReplacement();
				else
					returnString = returnString + string.charAt(count);	
			}
			
			// returnString starts as null, so the first concatenation adds the text "null" at the
			// front. Those four characters are removed here.
			if (returnString != null)
			{
				String tempString = returnString.substring(0,4);
				if (tempString.equals("null"))
				{
					returnString = returnString.substring(4, returnString.length());
				}
	
			}
		}
		
		return returnString;
	}
	
	
	
	/**
	 * Decodes the five entities case-insensitively, so "&LT;" becomes "<". Unknown entities such
	 * as "&nbsp;" are kept as written. The ';' must come within 8 characters after the '&',
	 * otherwise the run is copied unchanged.
	 */
	public static String replaceEntitiesInStringWithChars(String string)
	{
		int count = 0;
		int XMLEntityCount = 0;
		boolean found = false;
		boolean foundAmpersand = false;
		String returnString = "";
		String ampersandBuffer = "";
		int ampersandBufferCount = 0;
		
		if (string != null)
		{
			for (count = 0; count < string.length(); count++)
			{
				found = false;
				XMLEntityCount = 0;
				
				if (!foundAmpersand)
				{
					if (string.charAt(count) == '&')
					{
						foundAmpersand = true;
						ampersandBuffer = "" + string.charAt(count);
						ampersandBufferCount = 0;
					}
					else
					{
						returnString = returnString + string.charAt(count);
					}
				}
				else
				{
					// While a run is pending, a second '&' is kept as part of the run and does not
					// start a new entity.
					ampersandBuffer = ampersandBuffer + string.charAt(count);
					if (ampersandBufferCount < 8)
					{
						if (string.charAt(count) == ';')
						{
							found = true;
							foundAmpersand = false;
						}
						else
						{
							ampersandBufferCount++;
						}
					}
					else
					{
						returnString = returnString + ampersandBuffer;
						foundAmpersand = false;
					}
				}
				
				if (found)
				{
					boolean foundEntity = false;
					while(!(foundEntity) && XMLEntityCount < g_XMLEntities.length)
					{
						if (g_XMLEntities[XMLEntityCount].getReplacement().toUpperCase().equals(ampersandBuffer.toUpperCase()))
						{
							foundEntity = true;
						}
						else
						{
							XMLEntityCount++;
						}
					}
					
					if (foundEntity)
						returnString = returnString + (char) g_XMLEntities[XMLEntityCount].getCharCode();
					else
						returnString = returnString + ampersandBuffer;	

					found = false;
				}
			}
			
			// An unterminated '&' run at the end of the text is kept as it is.
			if (foundAmpersand && !(found))
			{
				returnString = returnString + ampersandBuffer;
			}
		}
		
		return returnString;
	}
	
	
	/**
	 * The literal text "null" also counts as empty.
	 */
	public static boolean isStringNullOrEmpty(String string)
	{
		boolean returnValue = false;
		
		if (string == null || string.equals("") || string.equals("null"))
			returnValue = true;
		
		return returnValue;
	}

	/**
	 * This strips all the whitespace from the specified string.
	 * The whitespace characters are space, tab, linefeed and carriage return.
	 * 
	 * @param string is the string to be stripped.
	 * 
	 * @return the string that has been stripped of the white space characters.
	 */
	public static String stripAllWhitespace(String string)
	{
		String returnString = null;
		StringBuffer stringBuffer = null;
		int count = 0;
		
		if (string == null)
			return null;
		
		stringBuffer = new StringBuffer();
		
		for (count = 0; count < string.length(); count++)
		{
			if ((string.charAt(count) != ' ') && (string.charAt(count) != '\t') && (string.charAt(count) != '\n') && (string.charAt(count) != '\r'))
			{
				stringBuffer.append(string.charAt(count));
			}
		}
		
		returnString = stringBuffer.toString();

		return returnString;
	}


	/**
	 * Left-pads a number, so (42, 5, '0') gives "00042". A number already at paddingAmount length
	 * or longer is returned unchanged.
	 */
	public static String forwardPaddedNumberString(int number, int paddingAmount, char paddingChar)
	{
		int count = 0;
		String returnString = null;
		StringBuffer string = null;
	
		returnString = Integer.toString(number);
		
		if ((returnString.length() < paddingAmount) && (paddingAmount > 0))
		{
			string = new StringBuffer();
				
			for (count = 0; count < paddingAmount - returnString.length(); count++)
			{
				string.append(paddingChar);
			}
			
			string.append(returnString);	
			returnString = string.toString();		
		}
		
		return returnString;
	}
	
	/**
	 *	Converts a byte array to a string using the platform's default
	 *	charset.
	 *
	 *	@param byteBuffer is the byte array that is to be converted.
	 *	@return the string decoded from the byte array.	
	 */
	public static String byteArrayToString(byte[] byteBuffer)
	{
		return new String(byteBuffer);
	}
	
	
	/**
	 *	Converts a string into a byte array using the platform's default
	 *	charset.
	 *
	 *	@param string is the string to be converted.
	 *	@return the encoded bytes of the string.	
	 */
	public static byte[] stringToByteArray(String string)
	{
		return string.getBytes();
	}
	

	/**
	 * Splits "items[3]" into the returned "items" and index.output 3. A name without trailing
	 * bracketed digits, such as "a[]" or "a[x]", is returned unchanged with index 0. More digits
	 * than an int can hold make parseInt throw.
	 */
	public static String getArrayNameAndIndex(String name, OutInt index) throws Exception
	{
		int count;
		boolean found = false;
		boolean abort = false;
		boolean atLeastOneDigitFound = false;
		String returnString = null;
		
		if (index == null)
				throw new Exception("Output object is null");
		
		if (name.equals(""))
		{
			index.output = 0;
			return name;
		}
		
		returnString = name;
		index.output = 0;
		
		//first we need to check if the last char is a ']'
		if (name.charAt(name.length() - 1) == ']')
		{
			
			//if last char is a ']' then iterate backwards through the string until We find a '[' character, checking to make sure that all
			//characters between the '[' and the end of the string are numeric.
			count = name.length()-2;
			while(!found && !abort && count >= 0)
			{
				if (name.charAt(count) == '[')
				{
					found = true;
				}
				//we must find digits only between the '[' and the ']', if we do not we abort as this string is of the wrong format.
				else if (!Character.isDigit(name.charAt(count)))
				{
					abort = true;
				}
				else
				{
					atLeastOneDigitFound = true;
					count--;
				}
			}
			
			//we must have found the '[' otherwise we have been aborted and we must have also found at least 1 digit
			if (found && atLeastOneDigitFound)
			{
				//have found '['. Grab index, strip from string and return
				String subString = name.substring(count+1, name.length()-1);
				returnString = name.substring(0, count);
				
				index.output = Integer.parseInt(subString); 
			}
		}
			
		return returnString;
	}
	

	/**
	 * Splits on the delimiter, so "a.b" gives ["a","b"] and "a..b" gives ["a","","b"]. Returns
	 * null for null input.
	 */
	public static StringList getStringListFromCharSeparatedString(String string, char delimiter)
	{
		int count = 0;
		int stringLength = 0;
		int lastCount = -1;
		
		if ((string != null) && (string != "") && (Character.toString(delimiter) != ""))
		{
			StringList stringList = new StringList();
			
			stringLength = string.length();
			
			for (count = 0; count < stringLength; count++)
			{
				if (string.charAt(count) == delimiter)
				{
					String subString = string.substring(lastCount + 1, count);
					lastCount = count;
					
					stringList.add(subString);
					
					//we are at the end of the string so we need to add a blank entry
					if (count == stringLength - 1)
					{
						stringList.add("");
					}
				}
				else if (count == stringLength - 1)
				{
					String subString = string.substring(lastCount + 1, count + 1);
					stringList.add(subString);
				}
			}
			
			return stringList;
		}

		return null;
	}

}
