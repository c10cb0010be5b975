package com.nokia.nrct.tapi.common.uuid.utils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instances keep state: each public search or validation call overwrites the result fields, so the
 * getters report only the latest call.
 */
public class NestedContext {
	private String originalFields;
	private String fields;
	private enum ContextStartWithEnumType {
		CONTEXT_START_WITH_BRACE,
		CONTEXT_START_WITH_SLASH,
		CONTEXT_START_WITH_NONE
	}
	/**
	 * Placed before the search string: an optional ';' or whitespace, then at least one character
	 * that is not '/', '(', ')', '*', a lowercase letter, a digit or '-'. A name directly after
	 * '/' or '(' therefore cannot match, which keeps the search at top level. The space added by
	 * normalize() meets this at the start of fields.
	 */
	private static final String REGEX_PREFIX = "[;\\s]?[^/()*a-z-\\d]+";
	/**
	 * Placed after the search string: an optional ';', '/' or '(', then one character that is not
	 * ')', '*', a lowercase letter, a digit or '-'. The name must end there and not run on. For "
	 * vl-3g(ra) " and the search "vl-3g", the match is " vl-3g(".
	 */
	private static final String REGEX_SUFFIX = "[;/(]?[^)*a-z-\\d]";
	
	// These member variables hold the search results
	private String nestedContextString = null;
	private String subContextString = null;
	private String matchedPattern = null;
	/**
	 * These are shared. After a search they bound the regex match; after validateFields() the
	 * start is the first name character and the end is the index of the offending character.
	 */
	private int matchedPatternStart = 0;
	private int matchedPatternEnd = 0;
	private boolean isContextFound = false;
	private int braceCount = 0;
	private boolean errorOccurred = false;
	private boolean wildCard = false;
	private ContextStartWithEnumType contextStartWithEnum = ContextStartWithEnumType.CONTEXT_START_WITH_NONE;
	private boolean isSearchStringTooShort = false;
	private String errorMsg = null;
	
	/*
	 *  Intermediate validation state used by validateFields(), held as a bit set of the
	 *  state flags and error flags below.
	 */
	private int validationState = 0;
	
	// Validation state flags
	private static final int FIELDS_CONTEXT_STARTED = 1;
	private static final int WAIT_FOR_BRACKET_OPEN = 2;
	private static final int WAIT_FOR_BRACKET_CLOSE = 4;
	private static final int WAIT_FOR_DELIMITER = 8;
	private static final int WAIT_FOR_FIELD_NAME = 16;
	
	// Validation error flags
	private static final int ERROR_MISSING_FIELD_NAME = 1024;
	/**
	 * Error bits start at 1024 so they never overlap the state bits in the same int. Several can
	 * be set together.
	 */
	private static final int ERROR_MISSING_BRACKET_CLOSE = 2048;
	private static final int ERROR_MISSING_PARENTHESIS_CLOSE = 4096;
	private static final int ERROR_MISSING_SQUARE_BRACKET_CLOSE = 8192;
	private static final int ERROR_MISSING_BRACE_CLOSE = 16384;
	private static final int ERROR_MISSING_DELIMITER = 32768;
	private static final int ERROR_MISSING_FIELD_DELIMITER = 65536;
	private static final int ERROR_MISSING_BRACKET_OPEN = 262144;
	private static final int ERROR_MISSING_PARENTHESIS_OPEN = 524288;
	private static final int ERROR_MISSING_SQUARE_BRACKET_OPEN = 1048576;
	private static final int ERROR_MISSING_BRACE_OPEN = 2097152;
	private static final int ERROR_UNKNOWN_ISSUE = 4194304;
	private static final int ERROR_UNSUPPORTED_CHAR = 8388608;
	private static final int ERROR_FIELD_WHITE_SPACE_ISSUE = 33554432;
	
	/**
	 * Reset the internal member variable states
	 */
	private void resetInternalState() {
		this.isContextFound = false;
		this.braceCount = 0;
		this.errorOccurred = false;
		this.wildCard = false;
		this.contextStartWithEnum = ContextStartWithEnumType.CONTEXT_START_WITH_NONE;
		this.isSearchStringTooShort = false;
		this.errorMsg = null;
		this.validationState = 0;
		this.nestedContextString = null;
		this.subContextString = null;
		this.matchedPattern = null;
		this.matchedPatternStart = 0;
		this.matchedPatternEnd = 0;
	}
	
	/**
	 * Constructor
	 * 
	 * @param fields - the fields string which will be normalized and/or validated
	 */
	public NestedContext(String fields) {
		originalFields = fields;
		this.fields = originalFields;
		// normalize() needs this.fields set first. For example, "vl-3g[ra, cell.x]" becomes "
		// vl-3g(ra;cell/x) ".
		normalize();
	}
	
	/**
	 * Increment the brace parenthesis counter
	 */
	private void braceIncrement() {
		braceCount++;
	}
	
	/**
	 * Decrement the brace parenthesis counter
	 */
	private void braceDecrement() {
		// This is called only while isBraceOpened() holds, so the count never drops below zero.
		braceCount--;
	}
	
	/**
	 * State whether the brace parenthesis counter says that a brace is open, i.e. the counter is positive
	 * 
	 * @return boolean - true if a brace is opened, false if not
	 */
	private boolean isBraceOpened() {
		return (braceCount > 0) ? true : false;
	}
	
	/**
	 * Return whether the brace parenthesis counter is zero or less, i.e. whether no brace is left open
	 * 
	 * @return boolean - true if no brace is open
	 */
	private boolean isBraceClosed() {
		return (braceCount <= 0) ? true : false;
	}
	
	/**
	 * Produce a normalized fields string, by converting square brackets and braces to parentheses, commas to semi-colons,
	 * dots to slashes, and removing whitespaces
	 */
	private void normalize() {
		// Don't do normalization if string is null
		if(fields == null) {
			// Null stays null. The search then returns null, and validateFields() accepts null.
			return;
		}
		// Replace [ and { with (
		fields = fields.replaceAll("[\\[{]", "(");
		// Replace ] and } with )
		fields = fields.replaceAll("[\\]}]","\\)");
		// Replace , with ;
		fields = fields.replace(",",";");
		// Replace . with /
		fields = fields.replaceAll("[.]","/");
		// Remove spaces
		fields = fields.replaceAll("[\\s]","");
		
		// Add space to front and end of string, needed for regex nested context searching
		fields = " " + fields + " ";
	}
	
	/**
	 * Do a top level context search
	 * 
	 * @param aInContextString - the nested context to be searched for
	 * @return - true if top level match for aInContextString was found in user fields, otherwise false
	 */
	private boolean searchTopLevelContext(String aInContextString) {
		// Create regex string for searching for top level context in user fields
		String lSearchRegex = (REGEX_PREFIX + aInContextString) + REGEX_SUFFIX;
		// The search string goes into the regex unquoted, so it should hold only name characters.
		Pattern lPattern = Pattern.compile(lSearchRegex);
		Matcher lMatcher = lPattern.matcher(fields);

		// Search the user fields string using the search string above, looking
		// for a match
		if (lMatcher.find()) {
			isContextFound = true;
			// This start is the prefix character, not the name.
			matchedPatternStart = lMatcher.start();
			matchedPatternEnd = lMatcher.end();
			// Get the matched string part
			matchedPattern = fields.substring(matchedPatternStart, matchedPatternEnd);
		}

		return isContextFound;
	}
	/**
	 * Search for a top level nested context, examples of nested contexts are PlmnInfo/cgi or vl-3g, and if found, divide it into
	 * nested context part and sub context part.
	 *
	 * @param aInContextString - The search string for the search subcontext e.g "vl-3g" or "ra"
	 * @return the found nested context string, an empty string if it is not found, or null if fields or the search string is null
	 */
	public String searchForTopLevelNestedContext(String aInContextString) {
		this.resetInternalState();
		String lContextString = aInContextString;
		
		// Null input reports found, with both strings null, and returns null; a search that finds
		// nothing returns "".
		if ((fields==null) || (lContextString==null)) {
			nestedContextString=null;
			subContextString=null;
			isContextFound=true;
		}
		else {
			// Find the first top level search context
			boolean lContextFound = searchTopLevelContext(lContextString);
			
			if(lContextFound == false)
			{	
	
				// Without any '*' in fields no wildcard form can match, so "" is returned at once.
				if(fields.contains("*") == false)
					{
					nestedContextString="";
					subContextString="";

					return nestedContextString;
					}
				//check for wildcards
				lContextString = searchWildCardMatchedTopLevelContext(lContextString);
				
				if(lContextString==null)
				{
					nestedContextString="";
					subContextString="";		
					return nestedContextString;
				}
			}
			//  Search for next nested context after this top level search context
			int lStart = fields.indexOf(lContextString, matchedPatternStart);
	
	
			// If the context string is not at the very end of fields, search for the end of its nested context
			if((lStart + lContextString.length()) != fields.length())
			{
				// At this point, lStart is pointing to the beginning of a potentially nested pattern, and we want to search
				lStart += lContextString.length();
				// lStart now points just past the name, and the name begins at lStart -
				// lContextString.length(). indexOf starts from matchedPatternStart because the
				// match begins at the prefix character, not at the name. For " vl-3g(ra) " the
				// name is at 1 and lStart is 6.
				int lEnd = lStart;
	
				char lChar = ' ';
				char lPreviousChar = ' ';
				boolean lNestedContextEndReached = false;
	
				int i; // current index
				// The scan stops at the first ';' outside parentheses, at the ')' that closes the
				// first '(', or at an error. A ';' inside parentheses belongs to the sub context.
				for (i = lStart; i < fields.length(); i++) {
					lChar = fields.charAt(i);
					switch (lChar) {
					case '(':
						// This records whichever of '(' or '/' comes first after the name, and it
						// is set only once per search.
						if (contextStartWithEnum == ContextStartWithEnumType.CONTEXT_START_WITH_NONE) {
							contextStartWithEnum = ContextStartWithEnumType.CONTEXT_START_WITH_BRACE;
						}
						/*
						 * Next check for error: '(' preceded by '(' or '/'
						 */
						if ((lPreviousChar == '/') || lPreviousChar == '(') {
							// The offending character is excluded from the nested context because
							// lEnd = i.
							lNestedContextEndReached = true;
							lEnd = i;
							errorOccurred = true;  // Wrong character directly before '('
						} else {
							this.braceIncrement();
						}
						break;
					case ')':
						// Error for ')' before '('
						if (this.isBraceOpened()) {
							this.braceDecrement();
							if (this.isBraceClosed()) {
								// The nested context ends with the matching ')'
								lNestedContextEndReached = true;
								// i + 1 keeps the closing ')' inside the nested context.
								lEnd = i + 1;
							}
						} else {
							lNestedContextEndReached = true;
							// ')' without an open brace
							errorOccurred = true;
							lEnd = i;
						}
						break;
					case '/':
						if (contextStartWithEnum == ContextStartWithEnumType.CONTEXT_START_WITH_NONE) {
							contextStartWithEnum = ContextStartWithEnumType.CONTEXT_START_WITH_SLASH;
						}
						/*
						 * Next check for error: '/' followed by '/'
						 */
						if (lPreviousChar == '/') {
							lNestedContextEndReached = true;
							lEnd = i;
							errorOccurred = true;  // Two slashes in succession
						}
						break;
					case ';':
						// Outside of braces this starts the next top level nested context
						if (this.isBraceClosed()) {
							lNestedContextEndReached = true;
							lEnd = i;
						}
						break;
					default:
						break;
					}
					lPreviousChar = lChar;
					if (lNestedContextEndReached) {
						break;
					}
				}
				// The scan ran off the end. length() - 1 leaves out the trailing space added by
				// normalize(). A '(' still open at that point is flagged as an error.
				if (!lNestedContextEndReached) {
					// get index of last char.
					lEnd = fields.length() - 1;
					if (!this.isBraceClosed()) {
						errorOccurred = true; // not well formed, open BRACE but missing
					}
				}
				// Copy the whole context, with nested and sub context strings
				nestedContextString = fields.substring(lStart-lContextString.length(), lEnd);
				// Try to trim off characters of the nestedContextString from
				// the front and back of nestedContextString until either the
				// front or end does not start with a non-alphanumeric character
				nestedContextString = trimOffMatchedString(nestedContextString);
				
				// get inner text
				// If all the characters between brackets or slashes, i.e. all remaining characters, constitute the context we want, there is no sub-context
				if (lEnd == lStart) {
					// Nothing follows the name before the end marker. For " cell;ra " the nested
					// context is "cell" and the sub context is null.
					subContextString = null;
				} else {
					// Now we want to set the sub-context - but removing one additional character, if it is a bracket/nested context indicator or whitespace
					if ((this.contextStartWithEnum == ContextStartWithEnumType.CONTEXT_START_WITH_BRACE) &&
						(this.isBraceClosed())) {
						// This drops the closing ')' so the sub context holds only the inner text.
						// For " vl-3g(ra;cell/x) " the nested context is "vl-3g(ra;cell/x)" and
						// the sub context is "ra;cell/x".
						if (nestedContextString!=null && nestedContextString.matches(".*[()/;\\s]$")) {
							lEnd--;
						}
	
					} else {
						if (nestedContextString!=null && nestedContextString.matches(".*[(/;\\s]$")) {
							lEnd--;
						}
					}
					// If only one character is left, it is the opening '(' or '/', so " a() "
					// gives a null sub context rather than "".
					if (lEnd == lStart || lEnd == lStart+1 ) {
						subContextString = null;
					}
					else {
						// lStart + 1 skips the '(' or '/' after the name. For " cell/x;ra " the
						// nested context is "cell/x" and the sub context is "x".
						subContextString = fields.substring(lStart + 1, lEnd);
					}
				}
			}
			else {
				// whole string is top level context
				nestedContextString = lContextString;
				subContextString = null;
			}
		}
		return nestedContextString;
	}
	
	/**
	 * Get the found top level context string
	 * 
	 * @return String containing the found top level nested context 
	 */
	public String getNestedContextString() {
		return nestedContextString;
	}
	
	/**
	 * Get the found sub level nested contexts
	 * 
	 * @return String containing the leaving nested contexts or null if there aren't more inner context
	 */
	public String getSubContextString() {
		return subContextString;
	}
	
	/**
	 * Get the orginal fields string that was passed to constructor
	 * 
	 * @return String containing whatever fields string was passed into the constructor
	 */
	public String getOriginalFields() {
		return originalFields;
	}
	
	/**
	 * Get the normalized fields string resulting from normalize() having been called on original fields string
	 * 
	 * @return String containing the normalized fields string
	 */
	public String getFields() {
		return fields;
	}
	
	/**
	 * Get the pattern that was matched for aInContextString, when searchTopLevelContext() or
	 * searchForTopLevelNestedContext() were run
	 *
	 * @return String containing the pattern in fields that matched aInContextString
	 */
	public String getMatchedPattern() {
		return matchedPattern;
	}
	
	/**
	 * Did an error occur during nested context search or fields validation?
	 * 
	 * @return True if an error occurred during searchForTopLevelNestedContext() or validateFields()
	 */
	public boolean isErrorOccurred() {
		return errorOccurred;
	}
	
	/**
	 * Get the textual, human-readable description of any error that occurred during the
	 * most recent call to validateFields()
	 * 
	 * @return String describing the error that occurred during validation, or null if no error occurred
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
	
	/**
	 * Was a wildcard detected during top level nested context search?
	 * 
	 * @return True is a wildcard was detected during nested context search
	 */
	public boolean isWildCard() {
		return wildCard;
	}
	
	/**
	 * Was a top level nested context for aInContextString found during the most recent nested context
	 * search?
	 * 
	 * @return true if aInContextString was found during nested context search
	 */
	public boolean isContextFound() {
		return isContextFound;
	}
	
	/**
	 * Get the top level nested contexts in fields, for a case where the wildcarded field
	 * contains an asterisk (*) character at the end,
	 * for example "Arr*".
	 * 
	 * @param aInContextString - the string from which search string will be made, for
	 *                            searching for a matching nested context
	 * @return Get the top level context that created the match, or null if no match was found
	 */
	private String getTopLevelContextForWildCardMatchedAtEnd(String aInContextString) {
		if (aInContextString.length() < 3) {
			isSearchStringTooShort = true;
			return null;
		}
		// The guard keeps substring(0,2) valid and len - 3 non-negative. For "vl-3g" the pattern
		// is "vl[a-z-]{0,2}[*]", which fits "vl*" and "vl-*" but not "vl-3*", since digits are
		// excluded. It never fits anything longer than the search string.
		int len=aInContextString.length() - 3;
		//create regex string	
		String lSearchRegex = REGEX_PREFIX + aInContextString.substring(0,2) + "[a-z-]{0,"+len+ "}[*]{1}" + REGEX_SUFFIX;
		return regexSearch(aInContextString, lSearchRegex);
	}
	
	/**
	 * Get the top level nested context in fields, for a case where the wildcarded field
	 * starts with an asterisk (*) character, ends with an asterisk
	 * character, and has letters/hyphens in between,
	 * for example "*Class*".
	 * 
	 *  
	 * @param aInContextString - the string from which search string will be made, for
	 *                            searching for a matching nested context
	 * @return the top level context which matched the search string, or null if no
	 *         matching nested context was found
	 */
	private String getTopLevelContextForWildCardsMatchedAtBothEnds(String aInContextString) {
		//check if search string is too short
		int len=aInContextString.length();
		// {2,len-2} needs len - 2 to be at least 2.
		if(len<4) {
			isSearchStringTooShort=true;
			return null;
		}
		// For "class" the inner part is 2 to 3 characters, e.g. "*la*" or "*ass*".
		// validateWildCardMatch() then requires the inner part to occur in the search string.
		String lSearchRegex = REGEX_PREFIX+"[*]{1}[a-z-]{2,"+(len-2)+"}[*]{1}" + REGEX_SUFFIX;
		return regexSearch(aInContextString, lSearchRegex);
	}
	
	/**
	 * Get the top level nested context in fields, for a case where the wildcarded field
	 * contains an asterisk (*) character at the beginning, for example "*Arr".
	 * 
	 * @param aInContextString - the string from which search string will be made, for
	 *                            searching for a matching nested context
	 * @return the top level context which matched the search string, or null if no
	 *         matching nested context was found
	 */
	private String getTopLevelContextForWildCardMatchedAtFront(String aInContextString) {
		// check if search string is too short
		int len=aInContextString.length();
		if(len<3) {
			isSearchStringTooShort=true;
			return null;
		}
		// For "vl-3g" the pattern is "[*][a-z-]{0,2}3g", which fits "*3g" and "*-3g".
		String lSearchRegex = REGEX_PREFIX+"[*]{1}[a-z-]{0,"+(len-3)+"}"+aInContextString.substring(len-2,len) +REGEX_SUFFIX;
		return regexSearch(aInContextString, lSearchRegex);
	}
	
	/**
	 * Get the top level nested context in fields, for a case where the wildcarded field
	 * starts with letters/hyphens, then an asterisk
	 * character, then letters/hyphens, for example "Class*Class".
	 * 
	 * 
	 * @param aInContextString - the string from which search string will be made, for
	 *                            searching for a matching nested context
	 * @return Get the top level context that created the match, or null if no match was found
	 */
	private String getTopLevelContextForWildCardMatchedInBetween(String aInContextString) {
		// check if search string is too short
		int len=aInContextString.length();
		if(len<3) {
			isSearchStringTooShort=true;
			return null;
		}
		// This uses the first and last characters of the search string with no upper bound in
		// between. The length check in validateWildCardMatch() rejects a wildcard longer than the
		// search string. For "cell" it fits "c*l" and "ce*ll".
		String lSearchRegex = REGEX_PREFIX+aInContextString.substring(0,1)+"[a-z-]{0,}[*]{1}[a-z-]{0,}"+aInContextString.substring(len-1,len) + REGEX_SUFFIX;;
		return regexSearch(aInContextString, lSearchRegex);
	}
	
	/**
	 * Detect whether a single asterisk (*) was present on the first top level of fields
	 * 
	 * @return True if a single asterisk was detected in fields, at top level
	 */
	private boolean isTopContextLevelIndividualWildCard() {
		// A lone '*' matches any search string. matchedPatternStart is set so that the caller's
		// indexOf("*") finds this occurrence.
		String lSearchRegex = REGEX_PREFIX+"[*]{1}"+REGEX_SUFFIX;
		Pattern lPattern = Pattern.compile(lSearchRegex);
		Matcher lMatcher = lPattern.matcher(fields);
		
		if (lMatcher.find()) {
			matchedPatternStart = lMatcher.start();
			matchedPatternEnd = lMatcher.end();
			return true;
		} else{
			return false; 
		}
	}
	
	/**
	 * Search for the first top level nested context matching a wildcard aInContextString
	 * 
	 * @param aInContextString - the search string which will be used to search for a
	 *                            matching nested context in user parameters
	 * @return the top level context which matched the search string, or null if no
	 *         matching nested context was found
	 */
	private String searchWildCardMatchedTopLevelContext(String aInContextString) {
		String lContextString = null;

		if(fields.contains("*") != false) {
			// The forms are tried in a fixed order: '*' at the end, at both ends, at the front, in
			// between, then a lone '*'. The first validated hit wins. Each too-short guard sets
			// isSearchStringTooShort even if a later form then matches.
			lContextString = getTopLevelContextForWildCardMatchedAtEnd(aInContextString);

			if (lContextString == null) {
				lContextString = getTopLevelContextForWildCardsMatchedAtBothEnds(aInContextString);
				if (lContextString == null) {
					lContextString = getTopLevelContextForWildCardMatchedAtFront(aInContextString);
					if (lContextString == null) {
						lContextString = getTopLevelContextForWildCardMatchedInBetween(aInContextString);
						if (lContextString == null)	{
							if (isTopContextLevelIndividualWildCard()) {
								lContextString = "*";
							} else {
								lContextString = null;
							}
						}
					}
				}
			}
		}

		// matchedPattern keeps the raw match, including prefix and suffix characters; only the
		// returned value is trimmed.
		if (lContextString != null) {
			// Wildcard was found
			isContextFound = true;
			wildCard = true;
			//todo validate found context
			matchedPattern = lContextString;
		}
		lContextString = trimOffMatchedString(lContextString);
		return lContextString;
	}
	/**
	 * Validate that the wildcarded match string fits the beginning, end or both ends of the context search string
	 *
	 * @param aInWildCardMatchString - wild card match string.
	 * @param aInContextString - context search string, the string that we are trying to find a match to, and not the wildcarded search string.
	 * @return true if the wild card match string matches the context search string, false otherwise
	 */
	private boolean validateWildCardMatch(String aInWildCardMatchString, String aInContextString) {
		// check if nested context string is null or empty
		if(aInWildCardMatchString==null || aInWildCardMatchString.isEmpty()) {
			return false;
		}
	
		if(aInWildCardMatchString.equals("*")) {
			return true;
		}

		// create a copy to not overwrite the string original
		String lWildCardMatchString = aInWildCardMatchString;
	
		// Try to trim off characters of the nestedContextString from
		// the front and back of nestedContextString until either the
		// front or end does not start with a non-alphanumeric character
		lWildCardMatchString=trimOffMatchedString(lWildCardMatchString);
	
		//if nested context string is longer than starting context string
		if(lWildCardMatchString.length()>aInContextString.length()) {
			return false;
		}
	
		int len = lWildCardMatchString.length();
	
		//if asterisk at both ends of the match string
		if(lWildCardMatchString.charAt(0)=='*'&&lWildCardMatchString.charAt(len-1)=='*') {
	
			if (aInContextString.contains(lWildCardMatchString.substring(1,len-1))==false) {
				return false;
			} else {
				return true;
			}
		} else if(lWildCardMatchString.charAt(lWildCardMatchString.length()-1)=='*') {
			String lString = lWildCardMatchString.substring(0,lWildCardMatchString.length()-1);
	
			if (aInContextString.startsWith(lString)==false) {
				return false;
			} else {
				return true;
			}
		}
		else if(lWildCardMatchString.charAt(0)=='*') {
			if(aInContextString.endsWith(lWildCardMatchString.substring(1))==false) {
				return false;
			}
			else {
				return true;
			}
		} else {
				// Wildcard is in middle
				String arr[] =lWildCardMatchString.split("[*]");
	
				// Neither end is '*' here, so splitting around the '*' gives a part on each side.
				if (!(aInContextString.startsWith(arr[0])&&aInContextString.endsWith(arr[1]))) {
					return false;
				} else {
					return true;
				}
		}
	}
	
	/**
	 * Trim off '(', ')', ';' and whitespace from the beginning, and '(', '/', ';' and whitespace from the end of a string
	 * 
	 * @param aInString - String to be trimmed
	 * @return the trimmed string, or null if aInString is null
	 */
	private String trimOffMatchedString(String aInString) {
		// Try to trim off characters of the nestedContextString from
		// the front and back of nestedContextString until either the
		// front or end does not start with a non-alphanumeric character
		String lString = aInString;
		if(lString == null) {
			// Nothing to trim
			return lString;
		}
		// The front trims '(', ')', ';' and whitespace; the back trims '(', '/', ';' and
		// whitespace. A trailing ')' is kept, so "vl-3g(ra)" stays whole, while ";vl*(" becomes
		// "vl*".
		while (lString.matches("^[();\\s].*")) {
			lString = lString.substring(1);
		}
		while (lString.matches(".*[(/;\\s]$")) {
			lString = lString.substring(0, lString.length() - 1);
		}
		
		return lString;
	}
	
	/**
	 * Use a regex in aInRegexPattern to do a search for a nested context or wildcarded nested
	 * context matching aInContextString
	 * 
	 * @param aInContextString - the string for which we are trying to find a match
	 * @param aInRegexPattern - the regex pattern being used to search for match(s)
	 * @return the first validated matched string, or null if none was found
	 */
	private String regexSearch (String aInContextString, String aInRegexPattern) {
		Pattern lPattern = Pattern.compile(aInRegexPattern);
		Matcher lMatcher = lPattern.matcher(fields);
		//loop until no match is found
		int lNextStartIndex = 0;
		// Every pattern passed here has a prefix character, a '*' and a suffix character, so a
		// match is at least three long and end - 1 is past start; the loop always advances.
		while (lMatcher.find(lNextStartIndex)) {
			int start = lMatcher.start();
			int end = lMatcher.end();
			//Prepare for next search, using index which is one before the end of the match, in case we have consecutive matches like *kbc*c.a*kbb*c.a*k* 
			lNextStartIndex = end - 1;
			String lMatchedString = fields.substring(lMatcher.start(), lMatcher.end());
			// The first candidate that fits the search string wins. Its bounds are stored for the
			// caller's indexOf.
			if(validateWildCardMatch(lMatchedString, aInContextString))	{
				matchedPatternStart = start;
				matchedPatternEnd = end;
				return lMatchedString;
			}
		}
		return null;
	}
	
	/**
	 * Has the most recent call to searchForTopLevelNestedContext() told us that the search string was to short to do a search, when a wildcard
	 * is present in the search string?
	 * 
	 * @return boolean - true if search string was too short
	 */
	public boolean isSearchStringTooShort() {
		return isSearchStringTooShort;
	}
	
	/**
	 * Validate the originalFields string, and set the internal validationState member variable based on the various aspects of the user
	 * fields string that we check during the validation
	 * 
	 * @return boolean - true if no error occurred
	 */
	public boolean validateFields() {
		// This works on originalFields, not the normalized copy, so exact bracket kinds and
		// spacing are checked.
		this.resetInternalState();
		
		String lUserFields = originalFields;
		// If fields is null or empty, no validating is required, so we handle that as just a success
		if (lUserFields == null || lUserFields.isEmpty()) {
			return true;
		}
		
		// Remove any trailing spaces entered by user
		while (!lUserFields.isEmpty() && lUserFields.charAt(lUserFields.length() - 1) == ' ') {
			// Only ' ' is stripped, and only at the end. Error positions still index
			// originalFields, whose leading characters are the same.
			lUserFields = lUserFields.substring(0, lUserFields.length() - 1);
		}
		
		// If fields is just spaces, no validating is required, so we handle that as just a success
		if (lUserFields.isEmpty()) {
			return true;
		}
		
		Deque<Character> lOpenBracketsStack = new ArrayDeque<Character>();
		char lPreviousChar = ' ';
		// After a name: a name, an opening bracket or a delimiter, plus a closing bracket inside
		// brackets. After an opening bracket or a delimiter: only a name. After a closing bracket:
		// a delimiter, or another closing bracket while brackets remain open. A name character
		// does not clear WAIT_FOR_FIELD_NAME, so names can run on.
		validationState |= WAIT_FOR_FIELD_NAME;
		
		validateLoop:
		for (int i = 0 ; i < lUserFields.length(); i++) {
			char lChar = lUserFields.charAt(i);
			if (((lChar >= 'a') && (lChar <= 'z')) ||
				((lChar >= 'A') && (lChar <= 'Z')) ||
				((lChar >= '0') && (lChar <= '9')) ||
				(lChar == '-') ||
				(lChar == '*')) {
				// field name
				if (!waitForFieldName()) {
					this.errorOccurred = true;
					this.matchedPatternEnd = i;
					// a field name directly after a closing bracket is missing a delimiter
					if (waitForDelimiter() && ((lPreviousChar == ')') || (lPreviousChar == ']') || (lPreviousChar == '}'))) {
						validationState |= (ERROR_MISSING_FIELD_DELIMITER | ERROR_MISSING_DELIMITER);
					} else {
						validationState |= ERROR_UNKNOWN_ISSUE;
					}
					fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
					break;
				}
				// Field names start after brackets, or at top level, or after a delimiter
				// No fields names start after letters, so we don't need any checks after letters
				if (!this.isFieldsContextStarted()) {
					this.matchedPatternStart = i;
					this.validationState |= FIELDS_CONTEXT_STARTED;
				}
				this.validationState |= (WAIT_FOR_BRACKET_OPEN | WAIT_FOR_DELIMITER);
				if (!lOpenBracketsStack.isEmpty()) {
					this.validationState |= WAIT_FOR_BRACKET_CLOSE;
				}

				lPreviousChar = lChar;
				continue;
			}
			switch (lChar) {
			case '[' :
			case '(' :
			case '{' :
				// opening brackets
				if (!waitForBracketOpen()) {
					this.errorOccurred = true;
					this.matchedPatternEnd = i;
					// special case of flagging missing delimiters for the case of ( ) ... fields.startswith("vl-3g(ra)(ra)")
					if (waitForFieldName()) {
						validationState |= ERROR_MISSING_FIELD_NAME;
					} else if (this.waitForDelimiter()) {
						validationState |= (ERROR_MISSING_FIELD_DELIMITER | ERROR_MISSING_DELIMITER);
					} else {
						validationState |= ERROR_UNKNOWN_ISSUE;
					}
					fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
					break validateLoop;
				}
				this.validationState &= ~(WAIT_FOR_BRACKET_OPEN | WAIT_FOR_BRACKET_CLOSE | WAIT_FOR_DELIMITER);
				this.validationState |= WAIT_FOR_FIELD_NAME;

				lOpenBracketsStack.push(lChar);
				lPreviousChar = lChar;
				continue;
			case ']' :
			case ')' :
			case '}' :
				// closing brackets
				if (!this.waitForBracketClose()) {
					this.errorOccurred = true;
					this.matchedPatternEnd = i;
					// ")a" reports a missing field name at 0.
					if ((!this.isFieldsContextStarted())) {
						// Field names logically start at start of fields, so flag an error,
						// since we don't expect a closing bracket before any field name
						validationState |= ERROR_MISSING_FIELD_NAME;
					} else if (lOpenBracketsStack.isEmpty()) {
						// "a)" reports a missing opening parenthesis at 1.
						this.validationState |= ERROR_MISSING_BRACKET_OPEN;
						if (lChar == ')') {
							validationState |= ERROR_MISSING_PARENTHESIS_OPEN;
						} else if (lChar == ']') {
							validationState |= ERROR_MISSING_SQUARE_BRACKET_OPEN;
						} else {
							validationState |= ERROR_MISSING_BRACE_OPEN;
						}
					} else if (this.waitForFieldName()) {
						// "a(b;)" reports a missing field name at 4.
						validationState |= ERROR_MISSING_FIELD_NAME;
					} else {
						validationState |= ERROR_UNKNOWN_ISSUE;
					}
					fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
					break validateLoop;
				}
				// The popped bracket is the innermost one still open. "a(b]" reports a missing ')'
				// at 3.
				char lOpenBracket = lOpenBracketsStack.pop();
				if (((lOpenBracket == '(') && (lChar != ')')) ||
					((lOpenBracket == '[') && (lChar != ']')) ||
					((lOpenBracket == '{') && (lChar != '}'))) {
					this.errorOccurred = true;
					this.matchedPatternEnd = i;
					validationState |= ERROR_MISSING_BRACKET_CLOSE;
					if (lOpenBracket == '(') {
						validationState |= ERROR_MISSING_PARENTHESIS_CLOSE;
					} else if (lOpenBracket == '[') {
						validationState |= ERROR_MISSING_SQUARE_BRACKET_CLOSE;
					} else {
						validationState |= ERROR_MISSING_BRACE_CLOSE;
					}
					fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
					break validateLoop;
				}
				this.validationState |= WAIT_FOR_DELIMITER;
				this.validationState &= ~(WAIT_FOR_BRACKET_OPEN | WAIT_FOR_FIELD_NAME);
				
				// WAIT_FOR_BRACKET_CLOSE stays set while outer brackets are still open, so
				// "a(b(c))" can close twice in a row.
				if (lOpenBracketsStack.isEmpty()) {
					this.validationState &= ~WAIT_FOR_BRACKET_CLOSE;
				}

				lPreviousChar = lChar;
				continue;
			case ';':
			case ',':
			case '/':
			case '.':
				// delimiter
				if (!this.waitForDelimiter()) {
					this.errorOccurred = true;
					this.matchedPatternEnd = i;
					// A delimiter where a field name is expected, e.g. ...c.a//.... or ;a, means a missing field name
					if (this.waitForFieldName()) {
						// ";a" and "a;;b" report a missing field name at 0 and 2.
						validationState |= ERROR_MISSING_FIELD_NAME;
					} else {
						validationState |= ERROR_UNKNOWN_ISSUE;
					}
					fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
					break validateLoop;
				}
				this.validationState |= WAIT_FOR_FIELD_NAME;
				this.validationState &= ~(WAIT_FOR_BRACKET_OPEN | WAIT_FOR_BRACKET_CLOSE | WAIT_FOR_DELIMITER);
				lPreviousChar = lChar;
				continue;
			case ' ':
				// White space
				if (this.isFieldsContextStarted()) {
					this.errorOccurred = true;
					this.matchedPatternEnd = i;
					validationState |= ERROR_FIELD_WHITE_SPACE_ISSUE;
					fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
					break validateLoop;
				}
				lPreviousChar = lChar;
				// This leaves only the switch; the loop goes on.
				break;
			default:
				// Unsupported character
				this.errorOccurred = true;
				this.matchedPatternEnd = i;
				validationState |= ERROR_UNSUPPORTED_CHAR;
				fieldsValidateErrorMsgHandling(lPreviousChar, lChar);
				break validateLoop;
			}
		}
		
		if (this.errorOccurred) {
			return false;
		}
		// "cell/" reports a missing field name at 5, the length of the input.
		if ((lPreviousChar == '(') || (lPreviousChar == '[') || (lPreviousChar == '{') ||
			(lPreviousChar == ';') || (lPreviousChar == ',') || (lPreviousChar == '/') ||
			(lPreviousChar == '.')) {
				this.errorOccurred = true;
				this.matchedPatternEnd = lUserFields.length();
				// End fields with ; e.g. c,a;, or / e.g. cell/ is an error, because there is nothing after that delimiter
				validationState |= ERROR_MISSING_FIELD_NAME;
				fieldsValidateErrorMsgHandling(lPreviousChar, lPreviousChar);
				return false;
			}
		if (!lOpenBracketsStack.isEmpty()) {
			this.errorOccurred = true;
			this.matchedPatternEnd = lUserFields.length();
			// This reports the innermost open bracket. "a(b(c)" reports a missing ')' after
			// "a(b(c)".
			if (this.waitForBracketClose()) {
				this.validationState |= ERROR_MISSING_BRACKET_CLOSE;
				char lOpenBracket = lOpenBracketsStack.pop();
				if (lOpenBracket == '(') {
					validationState |= ERROR_MISSING_PARENTHESIS_CLOSE;
				} else if (lOpenBracket == '[') {
					validationState |= ERROR_MISSING_SQUARE_BRACKET_CLOSE;
				} else {
					validationState |= ERROR_MISSING_BRACE_CLOSE;
				}
			} else if (this.waitForFieldName()) {
				this.validationState |= ERROR_MISSING_FIELD_NAME;
			}
			fieldsValidateErrorMsgHandling(lPreviousChar, lPreviousChar);
		}
		
		return !this.errorOccurred;
	}
	
	/**
	 * Did the user parameters validated by a call to validateFields() contain a field name? This member
	 * function is to be used only for handling of user fields that are being validated, not normalized
	 * or searched for nested contexts, etc.
	 * @return boolean - true if user parameter validated by last call to validateFields() contain a field name
	 */
	private boolean isFieldsContextStarted() {
		return ((this.validationState & FIELDS_CONTEXT_STARTED) == FIELDS_CONTEXT_STARTED);
	}
	
	/**
	 * Did the most recent call to validateFields() tell us that an opening bracket is expected at the current point in the
	 * fields string being validated?
	 * 
	 * @return boolean - true if an opening bracket is expected at the point in the fields string where we are validating
	 */
	private boolean waitForBracketOpen() {
		return ((this.validationState & WAIT_FOR_BRACKET_OPEN) == WAIT_FOR_BRACKET_OPEN);
	}
	
	/**
	 * Did the most recent call to validateFields() tell us that a closing bracket is expected at the current point in the
	 * fields string being validated?
	 * 
	 * @return boolean - true if a closing bracket is expected at the point in the fields string where we are validating
	 */
	private boolean waitForBracketClose() {
		return ((this.validationState & WAIT_FOR_BRACKET_CLOSE) == WAIT_FOR_BRACKET_CLOSE);
	}
	
	/**
	 * Did the most recent call to validateFields() tell us that a delimiter is expected at the current point in the
	 * fields string being validated?
	 * 
	 * @return boolean - true if a delimiter is expected at the point in the fields string where we are validating
	 */
	private boolean waitForDelimiter() {
		return ((this.validationState & WAIT_FOR_DELIMITER) == WAIT_FOR_DELIMITER);
	}
	
	/**
	 * Did the most recent call to validateFields() tell us that a field name is expected at the current point in the
	 * fields string being validated?
	 * 
	 * @return boolean - true if a field name is expected at the point in the fields string where we are validating
	 */
	private boolean waitForFieldName() {
		return ((this.validationState & WAIT_FOR_FIELD_NAME) == WAIT_FOR_FIELD_NAME);
	}
	
	private boolean errorMissingFieldName() {
		return ((this.validationState & ERROR_MISSING_FIELD_NAME) == ERROR_MISSING_FIELD_NAME);
	}
	
	private boolean errorMissingBracketClose() {
		return ((this.validationState & ERROR_MISSING_BRACKET_CLOSE) == ERROR_MISSING_BRACKET_CLOSE);
	}
	
	private boolean errorMissingParenthesisClose() {
		return ((this.validationState & ERROR_MISSING_PARENTHESIS_CLOSE) == ERROR_MISSING_PARENTHESIS_CLOSE);
	}
	
	private boolean errorMissingSquareBracketClose() {
		return ((this.validationState & ERROR_MISSING_SQUARE_BRACKET_CLOSE) == ERROR_MISSING_SQUARE_BRACKET_CLOSE);
	}
	
	private boolean errroMissingBracketOpen() {
		return ((this.validationState & ERROR_MISSING_BRACKET_OPEN) == ERROR_MISSING_BRACKET_OPEN);
	}
	
	private boolean errorMissingParenthesisOpen() {
		return ((this.validationState & ERROR_MISSING_PARENTHESIS_OPEN) == ERROR_MISSING_PARENTHESIS_OPEN);
	}
	
	private boolean errorMissingSquareBracketOpen() {
		return ((this.validationState & ERROR_MISSING_SQUARE_BRACKET_OPEN) == ERROR_MISSING_SQUARE_BRACKET_OPEN);
	}
	
	private boolean errorMissingDelimiter() {
		return ((this.validationState & ERROR_MISSING_DELIMITER) == ERROR_MISSING_DELIMITER);
	}
	
	private boolean errorWhiteSpaceIssue() {
		return ((this.validationState & ERROR_FIELD_WHITE_SPACE_ISSUE) == ERROR_FIELD_WHITE_SPACE_ISSUE);
	}
	
	private boolean errorUnsupportedChar() {
		return ((this.validationState & ERROR_UNSUPPORTED_CHAR) == ERROR_UNSUPPORTED_CHAR);
	}
	
	private boolean errorUnknownIssue() {
		return ((this.validationState & ERROR_UNKNOWN_ISSUE) == ERROR_UNKNOWN_ISSUE);
	}
	
	private static final String ERROR_MSG_FORMAT = "Error detected in fields: \"%s\", at position %d, %s";
	/**
	 * The first set flag wins, in this order: name, delimiter, closing bracket, opening bracket,
	 * whitespace, unsupported, unknown. The position is a 0-based index into originalFields.
	 */
	private void fieldsValidateErrorMsgHandling(char aInPreviousChar, char aInOffendingChar) {
		if (!this.errorOccurred) {
			return;
		}
		String lFields = originalFields.substring(0, matchedPatternEnd);
		String lReason;
		if (this.errorMissingFieldName()) {
			if (this.isFieldsContextStarted()) {
				lReason = "missing field name, a name is expected after \"" + lFields + "\"";
			} else {
				lReason = "missing field name, a name is expected at the beginning of \"" + originalFields + "\"";
			}
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		} else if (this.errorMissingDelimiter()) {
			lReason = "missing field delimiter, a delimiter is expected after \"" + lFields + "\"";
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		} else if (this.errorMissingBracketClose()) {
			if (this.errorMissingParenthesisClose()) {
				lReason = "missing a closing parenthesis ')' after \"" + lFields + "\"";
			} else if (this.errorMissingSquareBracketClose()) {
				lReason = "missing a closing square bracket ']' after \"" + lFields + "\"";
			} else {
				lReason = "missing a closing brace '}' after \"" + lFields + "\"";
			}
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		} else if (this.errroMissingBracketOpen()) {
			if (this.errorMissingParenthesisOpen()) {
				lReason = "missing an opening parenthesis '(' for \"" + lFields + "\" + ')'";
			} else if (this.errorMissingSquareBracketOpen()) {
				lReason = "missing an opening square bracket '[' for \"" + lFields + "\" + ']'";
			} else {
				lReason = "missing an opening brace '{' for \"" + lFields + "\" + '}'";
			}
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		} else if (this.errorWhiteSpaceIssue()) {
			lReason = "whitespace issue, a whitespace is detected after \"" + lFields + "\"";
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		} else if (this.errorUnsupportedChar()) {
			if (!this.isFieldsContextStarted()) {
				lReason = "unsupported character '" + aInOffendingChar + "' detected at the beginning of \"" + originalFields + "\"";
			} else {
				lReason = "unsupported character '" + aInOffendingChar + "' detected after \"" + lFields + "\"";
			}
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		} else if (this.errorUnknownIssue()) {
			if (!this.isFieldsContextStarted()) {
				lReason = "an error occurred at the beginning of \"" + originalFields + "\"";
			} else {
				lReason = "an error occurred after \"" + lFields + "\"";
			}
			errorMsg = String.format(ERROR_MSG_FORMAT, originalFields, matchedPatternEnd, lReason);
		}
	}

}
//end of NestedContext
