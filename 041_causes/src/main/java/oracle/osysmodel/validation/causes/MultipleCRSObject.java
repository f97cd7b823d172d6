/*
 * Cause added by getCRS when the model holds more than one cluster, passing null as its element
 * list.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class MultipleCRSObject extends BaseCause {

	public MultipleCRSObject(List<? extends BaseClass> listOfElements, String message) {
		super(listOfElements);
		this.message = message;
	}
}
