/*
 * Same shape as NoCRS: missing elements go to BaseCause, and the caller supplies the message.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class NoRAC extends BaseCause {
	public NoRAC(List<? extends BaseClass> listOfMissingElements, String message ){
		super(listOfMissingElements);
		this.message = message;
	}

}
