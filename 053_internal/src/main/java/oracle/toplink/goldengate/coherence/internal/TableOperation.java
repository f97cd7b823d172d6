package oracle.toplink.goldengate.coherence.internal;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/** Holds the data and the minimum information required to decide how it must be processed further. */
public class TableOperation
{
	static final Logger logger = Logger.getLogger(TableOperation.class);

	public TableInfo tableInfo;
	public TableOperationType operationType;
	public List<String> fields;
	public List<Object> beforeValues;
	public List<Object> afterValues;
	/**
	 * Incremented once for each failed result added through addOperationAndResult.
	 */
	protected int numberOfFailures;
	/** Marks this operation has thrown an exception that become the root exception of an OnErrorException. */
	public boolean hasThrownException;

	/** Contains the entity operations and their results. */
	protected List<EntityOperation> entityOperations;
	protected List<EntityOperationResult> results;

	/** This order is appropriate for the inspection. */
	protected List list;
	public CoherenceAdapterHelper.TestingHook testingHook;

	public String toStringShort()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("TableOperation[").append(operationType).append(" on ").append(tableInfo.getTable().getName()).
			append(testingHook == null ? "" : testingHook).append(']');
		return builder.toString();
	}

	/** Add one entity operation and result for the multiple performed operations (like in UpdateOperation). */
	public void addOperationAndResult(EntityOperation entityOperation, EntityOperationResult result)
	{
		if (entityOperations == null) {
			entityOperations = new ArrayList<EntityOperation>();
			results = new ArrayList<EntityOperationResult>();
		}
		entityOperations.add(entityOperation);
		results.add(result);
		if (result.hasFailed()) {
			numberOfFailures++;
		}
		if (list == null) {
			list = new ArrayList();
		}
		// Stores the index of the pair just added, so toString can print it in place among the
		// warnings.
		list.add(entityOperations.size() - 1);
	}

	/**
	 * Log the warning. If the warn level is not enabled then put the specified message
	 * into the list that is a heterogeneous list of warnings and indexes.
	 * This list is used later for order-sensitive formatting, see toString().
	 */
	public void warn(String message)
	{
		// A warning goes either to the log or into the list, never both, so toString shows only
		// those that were not logged.
		if (logger.isEnabledFor(Level.WARN)) {
			logger.warn(message);
		} else {
			if (list == null) {
				list = new ArrayList();
			}
			list.add(message);
		}
	}

	public boolean hasFailures()
	{
		return numberOfFailures > 0;
	}

	public int getNumberOfFailures()
	{
		return numberOfFailures;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("TableOperation[").append(operationType).append(" on ").append(tableInfo.getTable().getName()).
			append(testingHook == null ? "" : " " + testingHook).append(']');
		builder.append("\n   fields:       => " + fields);
		if (beforeValues != null) {
			builder.append("\n   record: before=> " + beforeValues);
		}
		if (afterValues != null) {
			builder.append("\n   record:  after=> " + afterValues);
		}

		if (list != null) {
			for (Object obj : list) {
				// An Integer is an index into entityOperations and results; anything else is a
				// warning message.
				if (obj instanceof Integer) {
					int i = ((Integer)obj).intValue();
					builder.append('\n').append(entityOperations.get(i));
					builder.append('\n').append(results.get(i));
				} else {
					builder.append('\n').append(obj);
				}
			}
		}
		return builder.toString();
	}

}
