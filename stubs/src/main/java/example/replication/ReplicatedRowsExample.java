// Example of the replication product's part: loads the adapter by class name and hands it row changes from the command line, printing the entity caches after each.
package example.replication;

import com.tangosol.net.CacheFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.toplink.goldengate.coherence.internal.CoherenceAdapterHelper;
import oracle.toplink.goldengate.coherence.internal.SchemaProject;
import oracle.toplink.goldengate.coherence.internal.SchemaProjectLoader;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ReplicatedRowsExample {

    /**
     * args: changes, each "insert TABLE COL=VAL,COL=VAL", "delete TABLE COL=VAL,..." or
     * "update TABLE COL=OLD,... COL=NEW,..." (the same columns before and after).
     */
    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.WARN);
        if (System.getProperty("toplink.goldengate.persistence-unit") == null)
            System.setProperty("toplink.goldengate.persistence-unit", "replication-example");
        SchemaProjectLoader loader = (SchemaProjectLoader) Class.forName("oracle.toplink.goldengate.coherence.internal.SchemaProjectLoader")
                .getDeclaredConstructor().newInstance();
        SchemaProject project = loader.getProject();
        for (String change : args) {
            String[] parts = change.trim().split("\\s+");
            List<String> fields = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            parse(parts[2], fields, values);
            System.out.println("> " + change);
            if (parts[0].equals("insert")) {
                project.insert(parts[1], fields, values);
            } else if (parts[0].equals("delete")) {
                project.delete(parts[1], fields, values);
            } else {
                List<Object> newValues = new ArrayList<>();
                parse(parts[3], new ArrayList<>(), newValues);
                project.update(parts[1], fields, values, newValues);
            }
            for (String cacheName : new String[] {"Department", "Employee", "Project"}) {
                Map<Object, Object> sorted = new TreeMap<>(CacheFactory.getCache(cacheName));
                for (Map.Entry<Object, Object> entry : sorted.entrySet())
                    System.out.println("  " + cacheName + "[" + entry.getKey() + "] " + CoherenceAdapterHelper.toString(entry.getValue()).replace("\n\t", "; "));
            }
        }
    }

    private static void parse(String columns, List<String> fields, List<Object> values) {
        for (String column : columns.split(",")) {
            String[] nameValue = column.split("=", 2);
            fields.add(nameValue[0]);
            values.add(nameValue[1].equals("null") ? null : nameValue[1]);
        }
    }
}
