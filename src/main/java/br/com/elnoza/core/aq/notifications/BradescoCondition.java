/*
 * Holds a method name and an expected value and tests them against objects. evaluate calls the
 * named public no-argument method reflectively on the given object and compares the result with
 * the value. evaluateIntoNotification instead hands the value to the notification's own evaluate.
 * In both methods a null method name matches everything, and any thrown error counts as no match.
 * equals and hashCode both use the two fields, so conditions can serve as map keys or set members.
 */
package br.com.elnoza.core.aq.notifications;

import java.lang.reflect.Method;

public class BradescoCondition {

	private String conditionMethod = null;

	private Object conditionValue = null;

	public BradescoCondition() {
		super();
	}

	public BradescoCondition(String aMethod, Object aValue) {
		super();

		setConditionMethod(aMethod);
		setConditionValue(aValue);

	}

	public boolean equals(Object obj) {
		if (this != null && obj instanceof BradescoCondition) {
			BradescoCondition c = (BradescoCondition) obj;

			if ((conditionMethod == null ? c.conditionMethod == null : conditionMethod.equals(c.conditionMethod)) && (conditionValue == null ? c.conditionValue == null : conditionValue.equals(c.conditionValue))) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	 public boolean evaluateIntoNotification(Object anObject) {
	 

	 try {
            
            if(getConditionMethod() == null) {
            	return true;
            }
            // A non-notification argument makes the cast throw, and the catch below turns that
            // into false.
            return ((BradescoNotification)anObject).evaluate(getConditionValue());
          
		  } catch (Throwable e) {
		    return false;
		  }		
		
	}	
	
	public boolean evaluate(Object anObject) {
		boolean evalResult = true;

		try {
			if (getConditionMethod() == null) {
				return true;
			}

			Class aClass = anObject.getClass();

			// Example: with method isOnLine on a host line notification returning true, the boxed
			// Boolean result matches only the value Boolean.TRUE. An Integer 1 would not match,
			// because equals also compares types.
			Method aMethod = aClass.getMethod(getConditionMethod(), null);
			Object aResult = aMethod.invoke(anObject, null);

			if (aResult != null) {
				evalResult = aResult.equals(getConditionValue());
			} else {
				// A null result matches only a null expected value.
				evalResult = (getConditionValue() == null) ? true : false;
			}
		} catch (Throwable e) {
			return false;
		}

		return evalResult;
	}

	public String getConditionMethod() {
		return conditionMethod;
	}

	public Object getConditionValue() {
		return conditionValue;
	}

	/**
	 * The hash is the sum of both field hashes, with null adding zero, which keeps it consistent
	 * with equals.
	 */
	public int hashCode() {
		int aHashCode = 0;

		if (getConditionMethod() != null) {
			aHashCode += getConditionMethod().hashCode();
		}

		if (getConditionValue() != null) {
			aHashCode += getConditionValue().hashCode();
		}

		return aHashCode;
	}

	public void setConditionMethod(String aMethodName) {
		conditionMethod = aMethodName;
	}

	public void setConditionValue(Object aValue) {
		conditionValue = aValue;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("<");
		sb.append(getConditionMethod());
		sb.append(", ");
		sb.append(getConditionValue());
		sb.append(">");

		return sb.toString();
	}

}
