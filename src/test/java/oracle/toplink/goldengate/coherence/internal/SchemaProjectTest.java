/*
 * Drives a schema project loaded from a persistence unit with table-level inserts, updates and
 * deletes, given as column names and string values, then inspects the entities' named caches.
 * Updates and deletes compare the version they are based on with the cached one. A mismatched
 * update is handled by the project's on-error mode. Related entries keep back references as lists
 * of primary keys that follow foreign keys and join-table rows. The project is loaded once; before
 * each test the three caches are cleared and the mode is reset to Ignore, because several tests
 * change it.
 */
package oracle.toplink.goldengate.coherence.internal;

import static org.junit.Assert.*;

import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import oracle.eclipselink.coherence.integrated.internal.cache.WrapperInternal;
import oracle.toplink.goldengate.internal.OnError;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import example.replication.Employee;

public class SchemaProjectTest {

	static SchemaProject project;

	@BeforeClass
	public static void load() {
		// The loader requires the unit name in this property, as the last test shows; the platform
		// property picks the database dialect.
		System.setProperty("toplink.goldengate.persistence-unit", "replication-example");
		System.setProperty("eclipselink.target-database", "org.eclipse.persistence.platform.database.H2Platform");
		project = new SchemaProjectLoader().getProject();
	}

	@Before
	public void clearCaches() {
		for (String name : new String[] {"Department", "Employee", "Project"}) {
			// Cache contents outlive a test, so entries left by earlier tests are removed first.
			CacheFactory.getCache(name).clear();
		}
		project.setOnError(OnError.Ignore);
	}

	static NamedCache cache(String name) {
		return CacheFactory.getCache(name);
	}

	static WrapperInternal cached(String cacheName, long id) {
		// Keys are Long primary keys, and entries are wrappers holding the entity and the key
		// lists of its relations.
		return (WrapperInternal)cache(cacheName).get(Long.valueOf(id));
	}

	static List<String> cols(String... names) {
		return Arrays.asList(names);
	}

	static List<Object> vals(Object... values) {
		// A mutable copy, unlike the fixed-size list from cols.
		return new ArrayList<Object>(Arrays.asList(values));
	}

	static void insertEmployee(long id, String name, int version, long dept) {
		// Values go in as strings; the project converts them to the field types, as the version
		// read back as an Integer shows.
		project.insert("EMPLOYEE", cols("ID", "NAME", "VERSION", "DEPT_ID"), vals("" + id, name, "" + version, "" + dept));
	}

	@Test
	public void insertedRowsReachTheCachesWithReferencesOnBothSides() {
		project.insert("DEPARTMENT", cols("ID", "NAME"), vals("10", "Sales"));
		final List<Object> results = new ArrayList<Object>();
		project.insert("EMPLOYEE", cols("ID", "NAME", "VERSION", "DEPT_ID"), vals("1", "Ann", "1", "10"), new CoherenceAdapterHelper.TestingHook() {
			public void process(Object result) {
				results.add(result);
			}
		});
		// result[0] is the employee insert, and result[1] maps each foreign key to a pair of
		// operations on the referenced entity.
		Object[] result = (Object[])results.get(0);
		assertTrue(((EntityOperation)result[0]).isInsert());
		EntityOperation[] departmentUpdate = ((Map<ForeignKey, EntityOperation[]>)result[1]).values().iterator().next();
		// A new row has no previous department, so the first slot is null and the second updates
		// department 10.
		assertNull(departmentUpdate[0]);
		assertTrue(departmentUpdate[1].isUpdate());
		assertEquals(Long.valueOf(10), departmentUpdate[1].getPrimaryKey());

		Employee ann = (Employee)cached("Employee", 1).getWrappedObject();
		assertEquals("Ann", ann.getName());
		assertEquals(Integer.valueOf(1), ann.getVersion());
		assertArrayEquals(new Object[] {1L}, cached("Department", 10).getPrimaryKeyValuesFor("employees"));

		project.insert("PROJECT", cols("ID", "TITLE"), vals("7", "Apollo"));
		// A join-table row links employee 1 and project 7 in both directions, and deleting it
		// clears the project side.
		project.insert("EMP_PROJ", cols("EMP_ID", "PROJ_ID"), vals("1", "7"));
		assertArrayEquals(new Object[] {7L}, cached("Employee", 1).getPrimaryKeyValuesFor("projects"));
		assertArrayEquals(new Object[] {1L}, cached("Project", 7).getPrimaryKeyValuesFor("employees"));
		project.delete("EMP_PROJ", cols("EMP_ID", "PROJ_ID"), vals("1", "7"));
		assertArrayEquals(new Object[0], cached("Project", 7).getPrimaryKeyValuesFor("employees"));
	}

	@Test
	public void updateAppliesOnlyOnTheOldVersionAndMovesTheBackReference() {
		project.insert("DEPARTMENT", cols("ID", "NAME"), vals("10", "Sales"));
		project.insert("DEPARTMENT", cols("ID", "NAME"), vals("20", "Support"));
		insertEmployee(1, "Ann", 1, 10);
		List<String> fields = cols("ID", "NAME", "VERSION", "DEPT_ID");
		// The old values match the cached row, version 1 in department 10.
		project.update("EMPLOYEE", fields, vals("1", "Ann", "1", "10"), vals("1", "Bob", "2", "20"));
		Employee bob = (Employee)cached("Employee", 1).getWrappedObject();
		assertEquals("Bob", bob.getName());
		assertEquals(Integer.valueOf(2), bob.getVersion());
		// Changing DEPT_ID from 10 to 20 moves employee 1 out of department 10's list and into
		// department 20's.
		assertArrayEquals(new Object[0], cached("Department", 10).getPrimaryKeyValuesFor("employees"));
		assertArrayEquals(new Object[] {1L}, cached("Department", 20).getPrimaryKeyValuesFor("employees"));

		// the same change again finds the new version cached: nothing to do, and no failure
		project.setOnError(OnError.Fail);
		project.update("EMPLOYEE", fields, vals("1", "Ann", "1", "10"), vals("1", "Bob", "2", "20"));
		// a change based on another version is refused
		project.setOnError(OnError.Ignore);
		// Version 5 does not match the cached 2, so under Ignore nothing changes and nothing is
		// thrown; this change carries no DEPT_ID.
		project.update("EMPLOYEE", cols("ID", "NAME", "VERSION"), vals("1", "Bob", "5", "10"), vals("1", "Cy", "6", "10"));
		assertEquals("Bob", ((Employee)cached("Employee", 1).getWrappedObject()).getName());
	}

	@Test
	public void deleteEvictsUnlessTheCachedVersionIsNewerAndRemovesTheBackReference() {
		project.insert("DEPARTMENT", cols("ID", "NAME"), vals("10", "Sales"));
		insertEmployee(1, "Ann", 3, 10);
		// Version 2 is older than the cached 3, so the entry stays.
		project.delete("EMPLOYEE", cols("ID", "VERSION", "DEPT_ID"), vals("1", "2", "10"));
		assertNotNull(cached("Employee", 1));
		// The matching version 3 evicts the entry and removes it from department 10's list.
		project.delete("EMPLOYEE", cols("ID", "VERSION", "DEPT_ID"), vals("1", "3", "10"));
		assertNull(cached("Employee", 1));
		assertArrayEquals(new Object[0], cached("Department", 10).getPrimaryKeyValuesFor("employees"));
	}

	@Test
	public void failedChangeFollowsOnError() {
		insertEmployee(1, "Ann", 3, 10);
		List<String> fields = cols("ID", "NAME", "VERSION");
		// Based on version 1 while the cache holds version 3, so each update below fails.
		List<Object> stale = vals("1", "Ann", "1");
		List<Object> next = vals("1", "Bob", "2");

		project.setOnError(OnError.Ignore);
		project.update("EMPLOYEE", fields, stale, next);
		assertEquals("Ann", ((Employee)cached("Employee", 1).getWrappedObject()).getName());

		project.setOnError(OnError.Fail);
		try {
			project.update("EMPLOYEE", fields, stale, next);
			fail();
		} catch (IllegalStateException e) {
			// Fail turns the failure into IllegalStateException and leaves the cached entry in
			// place.
			assertEquals("Cannot recover from failed EntityOperation", e.getMessage());
		}
		assertNotNull(cached("Employee", 1));

		project.setOnError(OnError.Evict);
		// Evict answers the failure by removing the entry.
		project.update("EMPLOYEE", fields, stale, next);
		assertNull(cached("Employee", 1));
	}

	@Test
	public void failedChangeRefreshesFromTheDatabase() throws Exception {
		// Both properties are read only while the second loader runs, and finally clears them so
		// later loaders see the defaults; this loader gets its own session name.
		System.setProperty("toplink.goldengate.on-error", "refresh");
		System.setProperty("eclipselink.session-name", "refresh");
		SchemaProject refreshing;
		try {
			refreshing = new SchemaProjectLoader().getProject();
		} finally {
			System.clearProperty("toplink.goldengate.on-error");
			System.clearProperty("eclipselink.session-name");
		}
		assertEquals(OnError.Refresh, refreshing.getOnError());
		// Employee 5 is first stored in the database through the entity manager.
		EntityManager em = refreshing.getEntityManagerFactory().createEntityManager();
		em.getTransaction().begin();
		Employee stored = new Employee();
		stored.setId(5L);
		stored.setName("FromDb");
		em.persist(stored);
		em.getTransaction().commit();
		em.close();
		// the row changes in the database only
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:replication", "sa", "");
		     PreparedStatement st = c.prepareStatement("UPDATE EMPLOYEE SET NAME = ?, VERSION = ? WHERE ID = ?")) {
			st.setString(1, "ChangedInDb");
			st.setInt(2, 6);
			st.setLong(3, 5L);
			// Plain JDBC on the in-memory database changes that row to a name and version the
			// cache has never seen.
			assertEquals(1, st.executeUpdate());
		}

		refreshing.insert("EMPLOYEE", cols("ID", "NAME", "VERSION"), vals("5", "Cached", "4"));
		// The cache holds version 4 and the update is based on version 2, so it fails. Refresh
		// then reloads the row, giving the database values rather than either set of values the
		// test sent.
		refreshing.update("EMPLOYEE", cols("ID", "NAME", "VERSION"), vals("5", "Cached", "2"), vals("5", "Other", "3"));
		Employee refreshed = (Employee)cached("Employee", 5).getWrappedObject();
		assertEquals("ChangedInDb", refreshed.getName());
		assertEquals(Integer.valueOf(6), refreshed.getVersion());
	}

	@Test
	public void tablesAndFieldsAreFoundInUpperCaseAndUnknownOnesIgnored() {
		// Repeated lookups return the same table info object, and a lower-case name that no table
		// has gives null.
		assertSame(project.getTableInfoByName("EMPLOYEE"), project.getTableInfoByName("EMPLOYEE"));
		assertNull(project.getTableInfoByName("employee_x"));
		// Unknown tables and columns are skipped without error, while the known columns still
		// reach the cache.
		project.insert("NO_SUCH_TABLE", cols("ID"), vals("1"));
		project.insert("EMPLOYEE", cols("ID", "NAME", "VERSION", "UNKNOWN"), vals("2", "Eve", "1", "x"));
		assertEquals("Eve", ((Employee)cached("Employee", 2).getWrappedObject()).getName());
		try {
			// A row without the ID column is refused with IllegalStateException.
			project.insert("EMPLOYEE", cols("NAME"), vals("NoKey"));
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("does not contain primary key"));
		}
	}

	@Test
	public void loaderNeedsThePersistenceUnitName() {
		// Cleared to show that the loader constructor needs it, then restored in finally so the
		// value set in load stays for the other tests.
		String unit = System.clearProperty("toplink.goldengate.persistence-unit");
		try {
			new SchemaProjectLoader();
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("toplink.goldengate.persistence-unit"));
		} finally {
			System.setProperty("toplink.goldengate.persistence-unit", unit);
		}
	}
}
