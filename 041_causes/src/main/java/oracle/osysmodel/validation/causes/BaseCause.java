package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

/**
 * Why a rule did not pass: the entities concerned and a message.
 */
public class BaseCause {

	/**
	 * May be null: getCRS builds its causes with no elements.
	 */
	protected List<? extends BaseClass> elements;
	protected String message;

	public BaseCause(List<? extends BaseClass> elements) {
		this.elements = elements;
	}

	@Override
	public String toString() {
		// Subclasses set message after super(), so message is null until then.
		return getClass().getSimpleName() + ":" + message;
	}
}
