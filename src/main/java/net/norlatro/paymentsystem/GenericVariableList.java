package net.norlatro.paymentsystem;

import java.util.ArrayList;

/**
 *	GenericVariableList is used to store GenericVariable objects within the NorlaTro.net system
 *	Used as a field of other objects such as {@link PaymentMessage}
 *	@see GenericVariable
 */
@SuppressWarnings ("unchecked")
public class GenericVariableList
{
	/**
	 * 	Array List of the arrays that defines the GenericVariable objects
	 */
	private ArrayList m_genericVariableList = new ArrayList();

	/**
	 *	Parameterless internal constructor
	 */
	public GenericVariableList()
	{
	}

	/**
	 *	Function used to add a variable to the GenericVariable list
	 *	Will not throw an exception if a null or blank name is passed through but will not do anything
	 *	@param name
	 *	@param value
	 */
	public void add(String name, String value)
	{
		// A null or empty name is ignored without error and the count does not change. Duplicate
		// names are kept, in insertion order.
		if ((name != null) && (!name.isEmpty()))
		{
			GenericVariable genericVariable = new GenericVariable();
			genericVariable.setName(name);
			genericVariable.setValue(value);
			m_genericVariableList.add(genericVariable);
		}
	}

	/**
	 *	Function which returns the number of GenericVariables in the list.
	 *	@return Count
	 */
	public int getCount()
	{
		return m_genericVariableList.size();
	}

	/**
	 *	Function to return the GenericVariable object located at the index specified.
	 *	@param index
	 *	@return GenericVariable
	 *	@throws Exception
	 */
	public GenericVariable getAt(int index) throws Exception
	{
		// A negative or too-large index throws instead of returning null.
		if ((index > -1) && (index < m_genericVariableList.size()))
		{
			return (GenericVariable) m_genericVariableList.get(index);
		}
		else
		{
			throw new Exception("Array index out of bounds");
		}
	}

	/**
	 *	Function to set the name and value information of a GenericVariable already in the list
	 *	@param index
	 *	@param name
	 *	@param value
	 *	@throws Exception
	 */
	public void setAt(int index, String name, String value) throws Exception
	{
		// getAt throws for a bad index. The name is not checked here, so setAt can store a null or
		// empty name that add would refuse.
		GenericVariable genericVariable = this.getAt(index);

		if (genericVariable != null)
		{
			genericVariable.setName(name);
			genericVariable.setValue(value);
		}
	}

	/**
	 *	Function to return the first GenericVariable in the list with a matching variable name
	 *	@param variableName
	 *	@return GenericVariable
	 */
	public GenericVariable get(String variableName)
	{
		int count = 0;
		boolean found = false;
		GenericVariable genericVariable = null;

		// A null or empty name returns null without searching.
		if ((variableName != null) && (!variableName.isEmpty()))
		{
			// Loop through each GenericVariable checking the name to see if it matches variableName
			while ((found == false) && (count < m_genericVariableList.size()))
			{
			   // Both sides are upper-cased, so matching ignores case. The first match wins, so
			   // later entries with a duplicate name are never returned. A null name set by setAt
			   // never matches.
			   if ((((GenericVariable) m_genericVariableList.get(count)).getName() != null) &&
			       ((GenericVariable) m_genericVariableList.get(count)).getName().toUpperCase().equals(variableName.toUpperCase()))
			   {
					genericVariable = (GenericVariable) m_genericVariableList.get(count);
				  	found = true;
			   }

			   count += 1;
			}

			return genericVariable;
		}
		else
		{
		   return null;
		}
	}
}
