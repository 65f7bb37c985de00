package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * <p>
 * Edit format Class for the Date values, this class sets the rules for 
 * the Edit Component of type Date and the means to format objects
 * into the approppriate String values to be presented on screen.
 * </p>
 * 
 * 
 */
public abstract class EditDateFormat extends AbstractEditDateFormat {

	/**
	 * Year bounds used by getMaxValue and getMinValue: year 1 to year 9999.
	 */
	private final static int MAX_YEAR = 9999;
    private final static int MIN_YEAR = 1;
    
    /**
	 * @return the SimpleDateFormat that will be used as a formatter.
	 * 
	 */
	protected abstract SimpleDateFormat getFormatter( );
	
	/**
     * @return string formating with model date format.
     * 
     */
    protected abstract String getStringFormat( );

    /**
	 * @return String represintg a regular expresion to match the values that
	 * will raise an error.
	 */
	protected abstract String getErrorRegExpr( );

    /**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	protected abstract String getAcceptRegExpr( );
	
	/**
	 * @return the maximum number of characters allowed to be input.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.IEditFormat#getLengthChars()
	 */
    @Override
	public int getLengthChars( ) {
		// The length comes from formatting the current date with the subclass formatter, e.g. 8
		// for "ddMMyyyy" or 10 for "dd/MM/yyyy".
		Date date = new Date();
		return this.getFormatter().format(date).length();
	}
	
	/**
	 * Parses the given String to a Object, checks for the sintax errors.
	 * 
	 * Text matching the error expression is kept as incomplete input; text
	 * matching the accept expression is kept only if the formatter parses it
	 * and formats it back to the same text.
	 * 
	 * @return a Object representing the text or null in case of an error.
	 *
	 * 
	 *
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#parseObject(java.lang.String, java.text.ParsePosition)
	 */
    @Override
	public Object parseObject( String source, ParsePosition pos ) {
        String text = source;
        // source must not be null, because matches is called on it directly. Unfinished input,
        // including an empty field, matches the error expression. It is returned unchanged with
        // index 1 and no error index, so typing can go on.
        if (source.matches(getErrorRegExpr())) {
            pos.setIndex(1);
            pos.setErrorIndex(-1);
            return source;
        }
        // A full-length entry must also round-trip: parse, then format, must give back the same
        // text. A day of 32, for example, parses leniently into the next month and formats
        // differently, so it is rejected.
        if (source.matches(this.getAcceptRegExpr())) {
            Date date = this.getFormatter().parse(text, pos);
            if (text.equals(this.getFormatter().format(date))) {
                return source;
            }
        }

        // Text that matches neither expression, or fails the round-trip, is marked as failing at
        // index 0.
        pos.setIndex(0);
        pos.setErrorIndex(0);
        return null;
	}

	/**
	 * @return the absolute format used to parse and format the Date values.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat#getAbsoluteDateFormat()  
	 * 
	 */
    @Override
	public AbstractEditDateFormat.AbstractAbsoluteEditDateFormat getAbsoluteDateFormat( ) {
		// A new absolute format is built on every call, each with its own SimpleDateFormat taken
		// from getStringFormat.
		return new AbsoluteEditDateFormat();
	}
	
	/**
	 * @return the last moment of the year 9999.
	 *
	 * 
	 *
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#getMaxValue()
	 */
    @Override
	public Object getMaxValue( ) {
        // This starts from the current instant in the default time zone and raises every field to
        // its maximum. The result is 31 December 9999, 23:59:59.999, in local time.
        Calendar calendar = Calendar.getInstance();
        calendar.set( Calendar.YEAR, MAX_YEAR );
        calendar.set( Calendar.MONTH, calendar.getMaximum( Calendar.MONTH ) );
        calendar.set( Calendar.DATE, calendar.getMaximum( Calendar.DATE ) );
        calendar.set( Calendar.HOUR_OF_DAY, calendar.getMaximum( Calendar.HOUR_OF_DAY ) );
        calendar.set( Calendar.MINUTE, calendar.getMaximum( Calendar.MINUTE ) );
        calendar.set( Calendar.SECOND, calendar.getMaximum( Calendar.SECOND ) );
        calendar.set( Calendar.MILLISECOND, calendar.getMaximum( Calendar.MILLISECOND ) );
        return calendar.getTime();
    }

    /**
	 * @return the first moment of the year 1.
	 *
	 * 
	 *
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#getMinValue()
	 */
    @Override
	public Object getMinValue( ) {
        // Every field is lowered to its minimum. The result is 1 January of year 1, 00:00:00.000,
        // in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set( Calendar.YEAR, MIN_YEAR );
        calendar.set( Calendar.MONTH, calendar.getMinimum( Calendar.MONTH ) );
        calendar.set( Calendar.DATE, calendar.getMinimum( Calendar.DATE ) );
        calendar.set( Calendar.HOUR_OF_DAY, calendar.getMinimum( Calendar.HOUR_OF_DAY ) );
        calendar.set( Calendar.MINUTE, calendar.getMinimum( Calendar.MINUTE ) );
        calendar.set( Calendar.SECOND, calendar.getMinimum( Calendar.SECOND ) );
        calendar.set( Calendar.MILLISECOND, calendar.getMinimum( Calendar.MILLISECOND ) );
        return calendar.getTime();
	}


	
	/**
	 * 
	 * Absolute format Class for the Date values.
	 * <p>
	 * This will perform the format of the objects into its String representation
	 * and viceversa.
	 *
	 * 
	 */
	protected class AbsoluteEditDateFormat extends AbstractAbsoluteEditDateFormat {

		/**
		 * Serial version.
		 */
		private static final long serialVersionUID = 2023746251744533424L;
		
		/**
		 * Built from getStringFormat and used only for parsing. format delegates to the outer
		 * getFormatter instead.
		 */
		private SimpleDateFormat absoluteFormatter;
		
		/** Default constructor. */
		public AbsoluteEditDateFormat() {
            super();
            // This calls the enclosing object's getStringFormat. Every subclass shown returns a
            // static constant there, so the pattern is available here.
            this.absoluteFormatter = new SimpleDateFormat(EditDateFormat.this.getStringFormat());
        }
		
		
		
		/**
		 * @param obj the Object to be formated to a String.
		 * @param toAppendTo the stringBuffer where to append the formated String.
		 * @param pos the position to be used when formating the Date.
		 * 
		 * @return the String representation of the passed Object.
		 *
		 * 
		 *
		 * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer, java.text.FieldPosition)
		 */
		@Override
        public StringBuffer format( Object obj, StringBuffer toAppendTo,
				FieldPosition pos ) {
            // Objects that are not a Date, including null, yield null rather than an exception.
            if (obj instanceof Date) {
                return EditDateFormat.this.getFormatter().format((Date) obj, toAppendTo, pos);
            }
            return null;
		}

		/**
		 * @param source the String containing the String representation of the Date.
		 * @param pos the position to be used while parsing the String to a Date.
		 * 
		 * @return the Date parsed or null it the String was incorrect.
		 *
		 * 
		 *
		 * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
		 */
		@Override
        public Object parseObject( String source, ParsePosition pos ) {
			// A null source fails at index 0 instead of reaching the parser.
			if (source == null) {
				pos.setIndex(0);
                pos.setErrorIndex(0);
				return null;
			}
			// Text equal to the wrong value is rejected, even if it would parse as a date.
			if( EditDateFormat.this.getWrongValue() != null && EditDateFormat.this.getWrongValue().equals(source)){
				pos.setIndex(0);
				pos.setErrorIndex(0);
				return null;
			}
			Date value = null;
			// On success parse advances pos; on failure it returns null and leaves the error index
			// set.
			value =  this.absoluteFormatter.parse(source, pos);
			// This is the same round-trip rule as the outer parseObject: a value rolled over by
			// lenient parsing formats differently and is discarded.
			if (value != null && !this.absoluteFormatter.format(value).equals(source)){
				pos.setIndex(0);
                pos.setErrorIndex(0);
                value = null;
            }
            return value;
		}
	}

}
