package com.nornevel.plustax;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Stack;

/**
 * Keeps the entered amount and tax rate as static digit strings. Amount digits are cents, so
 * "1995" is 19.95; rate digits are hundredths of a percent, so "625" is 6.25%.
 */
public class StateMachinePlusTax {
	
	//declarations
	public static enum Key{
		ZERO("0"),
		ONE("1"),
		TWO("2"),
		THREE("3"),
		FOUR("4"),
		FIVE("5"),
		SIX("6"),
		SEVEN("7"),
		EIGHT("8"),
		NINE("9"),
		/**
		 * Each strValue must equal the uppercased button label, because findKeyPressed matches
		 * labels against these strings.
		 */
		CLEAR("C/E"),
		BACK("\u21E6"),
		PERCENT("%"),
		ENTER("ENTER");
		private String myString;
        private Key(String str){
            myString = str;
        }
        public String strValue(){
            return myString;
        }
	};
	private static Stack currentStack;//
	private static Stack currentStackTax;//
	private static String current;//
	private static String taxRate;	
	private static String total;
	private static String taxPercent="";
	private static Boolean applyNewRate;

	//constructor
	public StateMachinePlusTax(){      
		initialize();
		initializeTax();
	}

	public static boolean ProcessKey(Key key){
		
		// Depends on declaration order: only ZERO through NINE have ordinals 0-9.
		if(key.ordinal()<10){//process number keys
			//add the number to the end of the current string
			current+=key.strValue();
			//if by adding to current it equals zero then make current string empty
			//this removes any leading zeros e.g. 05 makes the 0 leading string
			if(current.equals("0")){
				current="";//get rid of leading zeros
			}
			else{
				//add to stack
				currentStack.push(current);
			}						
		}
		else if (key==Key.CLEAR){			
			initialize();
		}
		else if(key.equals(Key.BACK)){
			back();
		}				
		return true;
	}
	
	public static boolean ProcessKeyTax(Key key){
			
		if(key.ordinal()<10){//process number keys
			//add the number to the end of the current string
			taxPercent+=key.strValue();
			//if by adding to taxPercent it equals zero then make taxPercent string empty
			//this removes any leading zeros e.g. 05 makes the 0 leading string
			if(taxPercent.equals("0")){
				taxPercent="";//get rid of leading zeros
			}
			else{
				//add to stack
				currentStackTax.push(taxPercent);
			}			
			
		}
		else if (key==Key.CLEAR){			
			initializeTax();
		}
		else if(key.equals(Key.BACK)){
			backTax();
		}							
		return true;		
	}

	
	private static void backTax() {
		// The bottom entry is the "" pushed by initializeTax; popping the last entry leaves an
		// empty stack, and later backs just set "".
		if (currentStackTax.size()>1){
			currentStackTax.pop();
			taxPercent=(String) currentStackTax.peek();
		}
		else if(currentStackTax.size()==1){
			currentStackTax.pop();
			taxPercent="";
		}
		else{
			taxPercent="";
		}
	}


	//clear has been pressed so initialize taxPercent
	public static void initializeTax()
	{//initialize taxPercent
		taxPercent="";
		currentStackTax=new Stack();
		// The stack starts with "", so after BACK removes every digit, peek returns "".
		currentStackTax.push(taxPercent);	
	}
	
	public static String getTaxPercent(){
		if (taxPercent.equals("")){
			return "0.00";
		}
		return format(taxPercent,2);//tax percent is 2 decimal places after conversion
	}
	
	public static void setTaxPercent(String strTaxPercent){
		taxPercent=strTaxPercent;		
	}	
	
	//current string e.g. 1995 is turned in to 19.95 (current amount string)
	//returns 0.00 if no amount pressed (not a number e.g. current is empty)
	public static String getCurrentStr(){	
		if (current.equals("")){
			return "0.00";
		}
		String str=format(current,2);
		return str;				
	}
	
	public static String getStraightCurrentStr(){
		return current;		
	}
	public static String getStraightTaxRateStr(){	
		return taxRate;		
	}
	//positions the decimal point so that only 2 digits after the decimal point
	public static String format(String c, int noOfDecimalsPastPoint) {
		String strReturn="";
		strReturn=c;
		if (strReturn.length()<1){
			strReturn="0.00";
		}
		else if(strReturn.length()<2){
			strReturn="0.0"+strReturn;
		}
		else if(strReturn.length()<3){
			strReturn="0."+strReturn;
		}
		else{		
			strReturn=strReturn.substring(0,strReturn.length()-2)+"."+strReturn.substring(strReturn.length()-2,strReturn.length());		
		}
		NumberFormat n = NumberFormat.getCurrencyInstance(Locale.US);
		double doubleCurrent = Double.valueOf(strReturn);
		// Adding a thousandth keeps double error from pushing the value below the intended cent
		// before the currency format rounds it.
		doubleCurrent=doubleCurrent+.001;//rounds instead of truncate
		return n.format(doubleCurrent).replace("$","");
	}

	public static void initialize(){
		current="";
		currentStack=new Stack();
		currentStack.push(current);
	}

	private static void back(){//deletes one digit in current
		if (currentStack.size()>1){
			currentStack.pop();
			current=(String) currentStack.peek();
		}
		else if(currentStack.size()==1)
		{
			currentStack.pop();
			current="";
		}
		else{current="";}		
	}

	//if new screen overwrites display values then put them back into state machine
	public static void putCurrentStr(String str){
		// getTotal and getTax parse this with new BigDecimal, so it must be digits or empty.
		current=str;		
	}

	public static void setTaxRate(String taxRate){
		StateMachinePlusTax.taxRate=taxRate;
	}

	public static String getTaxRate(){
		// For example, "625" gives 6.25.
		return format(taxRate,2);		
	}

	public static void setTotal(String total){
		StateMachinePlusTax.total=total;		
	}

	public static String getTotal(){
		BigDecimal bgAmount,bgTaxRate,bgTotal;
		//zero amount
		if(current.equals(""))
		{total="0.00";
		return total;
		}			

		//create an amouint in big decimal form (e.g. 19.95)
		bgAmount=new BigDecimal(current);		
		// Dividing twice by ten gives cents to dollars: 1995 becomes 19.95.
		bgAmount=bgAmount.divide(BigDecimal.TEN);
		bgAmount=bgAmount.divide(BigDecimal.TEN);

		//create a taxRate big decimal form (e.g. .06 = 6%)
		bgTaxRate=new BigDecimal(taxRate);
		// Four divisions by ten in all: 625 becomes 0.0625. Then 19.95 times 1.0625 is 21.196875,
		// which shows as 21.20.
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN.multiply(BigDecimal.TEN));			
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN);
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN);

		//multiply the amount by tax rate
		bgTotal=BigDecimal.ONE.add(bgTaxRate).multiply(bgAmount);
		NumberFormat n = NumberFormat.getCurrencyInstance(Locale.US);
		n.setRoundingMode(RoundingMode.HALF_UP);//half a cent rounds up, less rounds down
		total=n.format(bgTotal).replace("$","");
		return total;
	}

	public static String getTax(){
		BigDecimal bgAmount,bgTaxRate;
		
		//zero amount.  this is not a number (e.g. empty string)
		if(current.equals("")){
			String totalTax="0.00";
			return totalTax;
		}

		//create a taxRate big decimal form (e.g. .06 = 6%)
		bgTaxRate=new BigDecimal(taxRate);
		// Four divisions by ten: 625 becomes 0.0625. Then 19.95 times 0.0625 is 1.246875, which
		// shows as 1.25.
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN);
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN);
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN);
		bgTaxRate=bgTaxRate.divide(BigDecimal.TEN);

		//create an amouint in big decimal form (e.g. 19.95)
		bgAmount=new BigDecimal(current);
		bgAmount=bgAmount.divide(BigDecimal.TEN);
		bgAmount=bgAmount.divide(BigDecimal.TEN);

		//multiply the amount by tax rate
		BigDecimal bgTax=bgTaxRate.multiply(bgAmount);
		NumberFormat n = NumberFormat.getCurrencyInstance(Locale.US);
		n.setRoundingMode(RoundingMode.HALF_UP);//half a cent rounds up, less rounds down
		String totalTax=n.format(bgTax).replace("$","");
		return totalTax;
	}


	private static void P(String msg)
	{System.out.println("SM: "+msg);}


	public static void setApplyNewRate(Boolean applyNewRate) {
		StateMachinePlusTax.applyNewRate=applyNewRate;
		// An empty taxPercent leaves taxRate unchanged, so ENTER with nothing typed keeps the old
		// rate.
		if(StateMachinePlusTax.applyNewRate){
				//just in case taxPercent is blank
				if(!taxPercent.equals("")){
					taxRate=taxPercent;
				}				
			}
	}


	public static Boolean getApplyNewRate() {
		
		return applyNewRate;
	}	
}
