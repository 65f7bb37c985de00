/* Stand-in (stubs/): small replacement for JAI's javax.media.jai.ParameterBlockJAI, which no registry serves; written from this project's callers. */
package javax.media.jai;

import java.awt.image.renderable.ParameterBlock;
import java.util.ArrayList;
import java.util.List;

/**
 * A ParameterBlock whose parameters are also known by name, for the operation named at
 * construction.
 */
public class ParameterBlockJAI extends ParameterBlock {

	private static final long serialVersionUID = 1L;

	private final String operationName;
	private final List<String> names = new ArrayList<String>();

	public ParameterBlockJAI(String operationName) {
		this.operationName = operationName;
	}

	/** Sets the parameter {@code name}, adding it after the others the first time. */
	public ParameterBlockJAI setParameter(String name, Object value) {
		int i = names.indexOf(name);
		if (i < 0) {
			names.add(name);
			add(value);
		} else {
			set(value, i);
		}
		return this;
	}

	String getOperationName() {
		return operationName;
	}

	/** The parameter set under {@code name}, or null. */
	Object getNamedParameter(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : getObjectParameter(i);
	}
}
