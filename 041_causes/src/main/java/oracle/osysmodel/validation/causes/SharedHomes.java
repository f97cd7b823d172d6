/*
 * Cause listing homes that sit on more than one host, as HomeNotShared reports them with its
 * formatted message.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class SharedHomes extends BaseCause {

	public SharedHomes(List<? extends BaseClass> listOfElements, String message) {
		super(listOfElements);
		this.message = message;
	}
}
