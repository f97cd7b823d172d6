package com.oracle.cie.dependency;

import com.oracle.cie.dependency.VKey.InstalledState;
import com.oracle.cie.dependency.VKey.SelectedState;
import com.oracle.cie.dependency.VKey.VType;
import com.oracle.cie.dependency.dao.ConditionalOp;
import com.oracle.cie.dependency.dao.Dependency;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.DirectedGraphHelper;
import com.oracle.cie.dependency.graph.Vertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Template for managing dependencies within a given item domain.
 * <p>
 * It contains a dependency graph that can be populated by using the abstract
 * methods. Once the dependency graph is populated various methods provide an
 * API for selecting and un-selecting individual items based on their
 * dependencies and the state of the dependency graph.
 * 
 * @param <T>
 *          The type of the managed dependency item
 */
public abstract class SelectionTarget<T extends DependencyHolder> {
  private static Logger  _log = Logger.getLogger(SelectionTarget.class.getName());
  
  /** Dependency graph with selectable, unresolved and installed items.  */
  protected DirectedGraph<VKey, TVertex, EKey, TEdge> _depGraph;
  
  /** 
   * Map of dependency items and their dependency graph vertices.
   * Will be set to a non-null value when the graph is populated. 
   */
  protected Map<T,TVertex> _vertexMap;
  
  /**
   * Error type.
   */
  public enum ErrorType { NOT_SELECTABLE, NOT_PRESENT, ALREADY_INSTALLED,
    ALREADY_SELECTED, NOT_SELECTED, CONFLICTS, UNDETERMINISTIC, UNKNOWN};
  
  /**
   * Initialize the dependency graph.
   */
  protected void init() {
    // create the dependency graph
    _depGraph = new DirectedGraph<VKey, TVertex, EKey, TEdge>(TVertex.getFactory(), 
                                                  TEdge.getFactory());
    populateGraph();

    // mark the installed vertices in the dependency graph
    markExistingItems();
  }
  
  /**
   * Dependency graph.
   * 
   * @return Dependency graph.
   */
  public DirectedGraph<VKey, TVertex, EKey, TEdge> getGraph() {
    return _depGraph;
  }
  
  /**
   * Get list of dependency items for the selection target.
   * 
   * @return A list of dependency items.
   */
  protected abstract List<T> getItems();
  
  /**
   * Get target dependency items that match the specific dependency.
   * 
   * @param item Target item.
   * @param dep Dependency condition.
   * @return A list of all dependendency items that satisfy the dependency 
   *    condition.
   */
  protected abstract List<T> getItems(T item, DependencyRef dep);
  
  /**
   * Get implicit conflicts.
   * 
   * @param item Target item.
   * @return A List of all dependency items that represent implicit conflicts 
   *    with the target parent item.
   */
  protected abstract List<T> getImplicitConflicts(T item);
  
  /**
   * Get a list of all installed dependency items.
   * 
   * @return A list of all installed dependency items.
   */
  protected abstract List<T> getExistingItems();
 
  /**
   * Get item comparator object.
   * 
   * @return Item comparator object.
   */
  protected abstract Comparator<T> getItemComparator();
  
  /**
   * Create default <code>OR</code> resolver for parent item and dependency.
   * 
   * @param parent Parent item.
   * @param dep Dependency condition.
   * @return <code>OR</code> model resolver.
   */
  protected abstract OrResolver getDefaultOrResolver(T parent, DependencyRef dep);

  /**
   * Throw selection conflict exceptionf or the specifi recorded unresolved 
   * prerequisites and conflict lists.
   * 
   * @param unresolvedPrereqs Unresolved prerequisites.
   * @param selfConflicts Conflict dependencies within the dependency set that 
   *    is being selected.
   * @param prereqsConflictingWithInstalled Prerequisites that conflict with installed conflicts.
   * @param installedConflicts Installed conflicts.
   */
  protected abstract void throwSelectionConflictException(
                                   Collection<TVertex> unresolvedPrereqs, 
                                   Collection<TVertex> selfConflicts,
                                   Collection<TVertex> prereqsConflictingWithInstalled,
                                   Collection<TVertex> installedConflicts) throws DependencyException;
  
  /**
   * Throw a DependencyException when <code>OR</code> dependencies can not be
   * resolved deterministically.
   * 
   * @param unresolvedOrs List of vertices that can not be resolved.
   * @param graph Dependency relationship graph that was used.
   * @throws DependencyException When the above described condition occurs.
   */
  protected abstract void throwUndeterministicSelectionException(Collection<TVertex> unresolvedOrs, 
                                                                 DirectedGraph<VKey, TVertex, EKey, TEdge> graph)
                                                                      throws DependencyException;
  
  /**
   * Throw a graph attribute exception with the specified type, related cause 
   * and unresolved and conflict list contents and context data.
   * 
   * @param t Exception type.
   * @throws DependencyException Thrown exception.
   */
  protected void throwDependencyException(ErrorType t) throws DependencyException {
    throwDependencyException(t, null);
  }
 
  /**
   * Throw a graph attribute exception with the specified type, related cause 
   * and unresolved and conflict list contents and context data.
   * 
   * @param t Exception type.
   * @param e Related cause.
   * @throws DependencyException Thrown exception.
   */
  protected abstract void throwDependencyException(ErrorType t, Throwable e) 
      throws DependencyException;
  
  /**
   * Set items that are considered to be externally selectable. Initially all 
   * items are non-selectable.
   * 
   * @param selectable <code>Collection</code> of items that are externally 
   *    selectable.
   */
  public void setSelectableItems(Collection<T> selectable) {
    // The copy is consumed by remove, so anything left over was not in the graph. A duplicate in
    // the argument also stays in the copy and gets logged.
    List<T> selectableCopy = new ArrayList<T>(selectable);
    for(T t:_vertexMap.keySet()) {
      // Items not in the argument are reset to non-selectable, so this replaces the whole
      // selectable set rather than adding to it.
      _vertexMap.get(t).getKey().setExtSelectable(selectableCopy.remove(t));
    }
    if(!selectableCopy.isEmpty()) {
      //TODO: modify code so there is a better remaining set
      for(T t:selectableCopy){
        _log.severe("The selectable item is not in the graph: " + t);
      }
    }
  }
  
  /**
   * Set selectable state for specific item.
   * 
   * @param item Target item
   * @param selectable <code>true</code> for selectable items,<code>false</code> 
   *    otherwise.
   */
  public void setSelectable(T item, boolean selectable) {
    TVertex v = _vertexMap.get(item);
    if(v == null) {
      _log.severe("The selectable item is not in the graph: " + item);
      return;
    }
    _vertexMap.get(item).getKey().setExtSelectable(selectable);
  }
  
  /**
   * Set items that have a requirement to be selected.
   * 
   * @param required <code>Collection</code> of items that are to be 
   *    required.
   */
  public void setRequiredItems(Collection<T> required) {
    List<T> requiredCopy = new ArrayList<T>(required);
    for(T t:_vertexMap.keySet()) {
      // As with setSelectableItems, this replaces the whole required set, and leftover entries are
      // logged.
      _vertexMap.get(t).getKey().setRequired(requiredCopy.remove(t));
    }
    if(!requiredCopy.isEmpty()) {
      //TODO: modify code so there is a better remaining set
      for(T t:requiredCopy){
        _log.severe("The required item is not in the graph: " + t);
      }
    }
  }

  /**
   * Set required state for specified item.
   * 
   * @param item Target item
   * @param required <code>true</code> if item is to be required, 
   *    <code>false</code> otherwise.
   */
  public void setRequired(T item, boolean required) {
    TVertex v = _vertexMap.get(item);
    if(v == null) {
      _log.severe("The selectable item is not in the graph: " + item);
      return;
    }
    _vertexMap.get(item).getKey().setRequired(required);
  }
  
  /**
   * Get list of selectable items.
   * 
   * @return List of selectable items.
   */
  public List<T> getSelectableItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(isSelectable(item)) {
        items.add(item);
      }
    }
    return orderItems(items,true);
  }
  
  /**
   * Get list of required items.
   * 
   * @return List of required items.
   */
  public List<T> getRequiredItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(isRequired(item)) {
        items.add(item);
      }
    }
    return items;
  }

  /**
   * Get list of installed items.
   * 
   * @return List of installed items.
   */
  public List<T> getInstalledItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(isInstalled(item)) {
        items.add(item);
      }
    }
    return items;
  }

  /**
   * Get list of selected items.
   * 
   * @return List of selected items.
   */
  public List<T> getSelectedItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(isSelected(item)) {
        items.add(item);
      }
    }
    return items;
  }
  
  /**
   * Get list of items that are not selected.
   * 
   * @return List of items that are not selected.
   */
  public List<T> getUnSelectedItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(!isSelected(item)) {
        items.add(item);
      }
    }
    return items;
  }
 
  /**
   * Get list of selected selectable items.
   * 
   * @return List of selected selectable items.
   */
  public List<T> getSelectedSelectableItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(isSelectable(item) && isSelected(item)) {
        items.add(item);
      }
    }
    return items;
  }

  /**
   * Get list of unresolved item definitions together with a related 
   * unresolved dependencies.
   * 
   * @return List of unresolved item definitions together with a related 
   *    unresolved dependencies.
   */
  public Map<T,List<DependencyRef>> getUnresolvedItems() {
    Map<T,List<DependencyRef>> items = new HashMap<T,List<DependencyRef>>();
    for(TVertex vertex:_depGraph.getVertices()){
      if(isUnresolved(vertex)) {
        @SuppressWarnings("unchecked")
        T parent = (T)vertex.getKey().getParent();
        List<DependencyRef> refs = items.get(parent);
        if(refs==null) {
          refs = new ArrayList<DependencyRef>();
          items.put(parent, refs);
        }
        refs.add(vertex.getKey().getUnresolvedDep());
      }
    }

    return items;
  }
  
  /**
   * Check if the specified item is selectable.
   * 
   * @param item Target item.
   * @return <code>true</code> if selectable <code>false</code> otherwise.
   */
  public boolean isSelectable(T item) {
    TVertex v = _vertexMap.get(item);
    return v != null && v.getKey().isExtSelectable();
  }
  
  /**
   * Check if the specified item is required.
   * 
   * @param item Target item.
   * @return <code>true</code> if required <code>false</code> otherwise.
   */
  public boolean isRequired(T item) {
    TVertex v = _vertexMap.get(item);
    return v != null && v.getKey().isRequired();
  }
  
  /**
   * Check if the specified item is installed.
   * 
   * @param item Target item.
   * @return <code>true</code> if installed <code>false</code> otherwise.
   */
  public boolean isInstalled(T item) {
    TVertex v = _vertexMap.get(item);
    return  v != null && v.getKey().getInstalledState() == InstalledState.INSTALLED;
  }
  
  /**
   * Check if the specified item is a conflict before it is selected.
   * 
   * @param item Target item.
   * @return <code>true</code> if conflict <code>false</code> otherwise.
   */
  public boolean isConflict(T item) {
    TVertex v = _vertexMap.get(item);
    return (v!=null) && 
           (v.getKey().getInstalledState() == InstalledState.CONFLICTS_WITH_INSTALLED);
  }

  /**
   * Check if the specified item is selected.
   * 
   * @param item Target item.
   * @return <code>true</code> if selected <code>false</code> otherwise.
   */
  public boolean isSelected(T item) {
    TVertex v = _vertexMap.get(item);
    return v != null && v.getKey().getSelectedState() == SelectedState.SELECTED;
  }

  /**
   * Check if vertex represents unresolved dependencies.
   * 
   * @param v Dependency tree vertex to check.
   * @return <code>true</code> if unresolved dependency else <code>false</code>.
   */
  public boolean isUnresolved(TVertex v) {
    return v!=null && v.getKey().getType() == VType.UNRESOLVED;
  }
  
  /**
   * Select item with all necessary prerequisites. If one of the prerequisites
   * can not be selected, all item modifications are removed and exception is 
   * thrown.
   * 
   * @param item Item to select.
   * @return List of all selectable items which were selected including the 
   *    requested item.
   * @throws DependencyException Dependency graph conflict. User is expected to 
   *    be notified about the attempted action. 
   *    <code>getConflicts()</code> and <code>getUnresolved()</code> will 
   *    provides infromation about the conflicting or unresolved related 
   *    dependencies.
   */
  public List<T> selectWithPrerequisites(T item) throws DependencyException {
    return selectWithPrerequisites(item,false);
  }
  
  /**
   * Select item with all necessary prerequisites. If one of the prerequisites
   * can not be selected, all item modifications are removed and exception is 
   * thrown.<p>
   * 
   * If <code>isForced</code> flag is set to <code>false</code> only 
   * selectable items can be selected. If a non-selectable item needs to be 
   * selected <code>isForced</code> flag needs to be to <code>true</code>.
   * 
   * @param item Item to select.
   * @param isForced <code>true</code> if item is to be selected even though
   *    it is currently not selectable.
   * @return List of all selectable items which were selected including the 
   *    requested item.
   * @throws DependencyException Dependency graph conflict. User is expected to 
   *    be notified about the attempted action. 
   *    <code>getConflicts()</code> and <code>getUnresolved()</code> will 
   *    provides infromation about the conflicting or unresolved related 
   *    dependencies.
   */
  public List<T> selectWithPrerequisites(T item, boolean isForced) 
                                                    throws DependencyException {
    // make sure that the item is selectable
    TVertex start = _vertexMap.get(item);
    // The selectability check is skipped for an unknown item, so NOT_PRESENT is reported below
    // instead.
    if(!isForced && start!=null && !start.getKey().isExtSelectable()) {
      throwDependencyException(ErrorType.NOT_SELECTABLE);
    }

    TVertex v = _vertexMap.get(item);
    if(v==null) {
      //TODO: re-implement the exeption
      throwDependencyException(ErrorType.NOT_PRESENT);
    }
    
    // check preconditions: 
    // already selected, already installed
    if(v!=null && v.getKey().getInstalledState() == InstalledState.INSTALLED) {
      _log.warning("Item is already installed.");
      // TODO: re-implement the exception
      throwDependencyException(ErrorType.ALREADY_INSTALLED);
    }
    // Preconditions are checked before saveGraphState, so failing them leaves no selection
    // operation open.
    if(v!=null && v.getKey().getSelectedState() == SelectedState.SELECTED) {
      _log.warning("Item is already selected.");
      // TODO: re-implement the exception
      throwDependencyException(ErrorType.ALREADY_SELECTED);
    }

    // prepare data structures for selecting this vertex
    saveGraphState();
    // Every path through this block either commits or rolls back the per-key operation that
    // saveGraphState started.
    try {
      // select the item represented by the vertex
      selectVertex(v);
      // commit the selection
      acceptGraphState();
    } catch(DependencyException e) {
      // discard the selection proposall
      restoreGraphState();
      throw e;
    } catch(Throwable e) {
      // discard the selection proposall
      restoreGraphState();
      // An unexpected Throwable is wrapped as UNKNOWN only after rollback, so the graph returns to
      // its saved state.
      throwDependencyException(ErrorType.UNKNOWN, e);
    }
    
    // dump calculated selection to log file
    dumpSelection();

    // return all selected items in a *non-ordered* list
    return getSelectedSelectableItems();
  }

  /**
   * Unselect specified item together with all dependent selectable items.
   * If unselection is not possible manual unselection of specific dependent
   * items will be requested.
   * 
   * @param item Target item to unselect.
   * @return List of all selectable items that are selected.
   * @throws DependencyException If unselection is not possible.
   */
  public List<T> unselectWithDependents(T item) throws DependencyException {
    return unselectWithDependents(item,false);
  }
  
  /**
   * Unselect specified item together with all dependent selectable items.
   * If unselection is not possible manual unselection of specific dependent
   * items will be requested.
   * 
   * If <code>isForced</code> flag is set to <code>true</code> non-selectable 
   * items can be unselected.
   * 
   * @param item Target item to unselect.
   * @param isForced <code>true</code> if non-selectable item to unselect.
   * @return List of all selectable items that are selected.
   * @throws DependencyException If unselection is not possible.
   */
  public List<T> unselectWithDependents(T item, boolean isForced) throws DependencyException {
    // make sure that the item is selectable
    TVertex start = _vertexMap.get(item);
    if(!isForced && start!=null && !start.getKey().isExtSelectable()) {
      throwDependencyException(ErrorType.NOT_SELECTABLE);
    }

    TVertex v = _vertexMap.get(item);
    if(v==null) {
      throwDependencyException(ErrorType.NOT_PRESENT);
    }
    // check preconditions
    // already selected, already installed
    if(v!=null && v.getKey().getInstalledState() == InstalledState.INSTALLED) {
      _log.warning("Item is installed and can not be unselected.");
      throwDependencyException(ErrorType.ALREADY_INSTALLED);
    }
    // Only a vertex in state SELECTED can be unselected. Candidate states count as not selected.
    if(v!=null && v.getKey().getSelectedState() != SelectedState.SELECTED) {
      _log.warning("Item is not selected.");
      throwDependencyException(ErrorType.NOT_SELECTED);
    }
    
    // prepare data structures for selecting this vertex
    saveGraphState();
    try{
      // unselect the item represented by the vertex
      unselectVertex(v);
      // commit the selection
      acceptGraphState();
    } catch(DependencyException e) {
      // discard the selection proposall
      restoreGraphState();
      throw e;
    } catch(Throwable e) {
      // discard the selection proposall
      restoreGraphState();
      throwDependencyException(ErrorType.UNKNOWN, e);
    }
    
    // dump calculated selection to log file
    dumpSelection();

    // return all selected items in a *non-ordered* list
    return getSelectedSelectableItems();
  }
  
  /**
   * Get list of all selected items ordered in a reverse prerequisites order so 
   * prerequisites come before the item requiring it.
   * 
   * @return Ordered list of selected items.
   */
  public List<T> getOrderedSelection() {
    return orderItems(getSelectedItems(),false);
  }
  
  /**
   * Get list of all unselected items ordered in prerequisite order so that 
   * prerequisites come before the item requiring it.
   * 
   * @return Ordered list of unselected items.
   */
  public List<T> getOrderedUnSelection() {
    return orderItems(getUnSelectedItems(),false);
  }

  /**
   * Get list of all selectable items that order in a reverse prerequisites order
   * so the prerequisites come before the item requiring it.
   * 
   * @return Ordered list of selectable items
   */
  public List<T> getOrderedSelectableItems() {
    List<T> items = new ArrayList<T>();
    for(T item:_vertexMap.keySet()) {
      if(isSelectable(item)) {
        items.add(item);
      }
    }
    return orderItems(items,false);
  }
  
  /**
   * Get a list of all defined item that order in a reverse prerequisites order
   * so that the prerequisites states come before the item requiring it.
   * 
   * @return Ordered list of selectable items
   */
  public List<T> getOrderedItems() {
    return orderItems(new ArrayList<T>(_vertexMap.keySet()),false);
  }
  
  /**
   * This method unselects all dependency items by setting their selected 
   * status to <code>SelectedState.NOTSELECTED</code>.
   */
  public void clearSelection() {
    for(TVertex v:_depGraph.getVertices()){
      v.getKey().setSelectedState(SelectedState.NOTSELECTED);
    }
    // dump calculated selection to log file
    dumpSelection();
  }

  /**
   * Replace the key of an unresolved item vertex with a key for the supplied
   * item and add the item's dependencies to the vertex.
   * 
   * @param item Supplied item.
   * @param vertex Unresolved item vertex.
   */
  public void resolveVertex(T item, TVertex vertex) {
    if(isUnresolved(vertex)){
      // The map entry is added before the key swap, so later lookups for this item find the reused
      // vertex. Only UNRESOLVED vertices are changed; any other vertex leaves this call with no
      // effect.
      _vertexMap.put(item, vertex);
      VKey<T> key = VKey.newKey(item);  
      // The graph's key index is updated before the vertex key itself, so both stay consistent.
      getGraph().replaceVertexKey(vertex.getKey(), key);
      vertex.setKey(key);
      addDependencies(item,vertex);
      addImplicitConflicts(item,vertex);
    }
  }
  
  /**
   * Unselect all items.
   */
  public void unselectAll() {
    for(TVertex vertex:_vertexMap.values()){
      if(vertex.getKey().getSelectedState()==SelectedState.SELECTED){
        vertex.getKey().setSelectedState(SelectedState.NOTSELECTED);
      }
    } 
  }

  /**
   * Populate dependency graph with nodes and edges.
   */
  @SuppressWarnings("unchecked")
  protected void populateGraph() {
    // Two passes: every item gets a vertex first, so the dependency pass below can link edges to
    // items listed later.
    List<T> items = getItems();
    
    // A LinkedHashMap keeps item order from getItems, and every getter that walks keySet returns
    // items in that order.
    _vertexMap = new LinkedHashMap<T,TVertex>();
    for(T t:items){
      _vertexMap.put(t, _depGraph.insertVertex(VKey.newKey(t)));
    }

    for(TVertex vertex:_vertexMap.values()) {
      T item = (T)vertex.getKey().getItem();
      addDependencies(item, vertex);
      addImplicitConflicts(item,vertex);
    }
  }
  
  /**
   * Add dependencies for the given item into the vertex, as children.
   * 
   * @param item Item to process.
   * @param vertex Vertex under which children will be added.
   */
  protected void addDependencies(T item, TVertex vertex) {
    if( item==null || vertex==null ) return;
    
    Dependency dep = item.getDependency();
    if( dep!=null ){
      if(dep.isSetAnd()) {
        addAndDependency(item, vertex, dep.getAnd());
      }
      if(dep.isSetOr()) {
        addOrDependency(item, vertex, dep.getOr());
      }
      if(dep.isSetRequires()) {
        addRequiresDep(item, vertex, dep.getRequires());
      }
      if(dep.isSetConflicts()) {
        addConflictsDep(item, vertex, dep.getConflicts());
      }
    }
  }

  /**
   * Add all dependencies for the given and element.
   * 
   * @param parentItem Parent item for the <code>AND</code> dependency.
   * @param parent Parent vertex for the <code>AND</code> dependency.
   * @param and <code>AND</code> element.
   */
  protected void addAndDependency(T parentItem, TVertex parent, ConditionalOp and) {
    // an AND below an OR vertex gets its own vertex, otherwise the 
    // dependencies are attached directly to the parent
    
    TVertex parentV = parent.getKey().getType()!=VType.OR_COND ? parent
      : _depGraph.attachVertexFrom(parent, VKey.newAndKey(parentItem, and.toString(), and),
                                           EKey.newKey());
    // process conditional dependencies
    for(ConditionalOp childAnd:and.getAnd()) {
      addAndDependency(parentItem, parentV, childAnd);
    }
    for(ConditionalOp childOr:and.getOr()) {
      addOrDependency(parentItem, parentV, childOr);
    }
    // process unconditional dependencies
    for(DependencyRef childReq:and.getRequires()) {
      addRequiresDep(parentItem, parentV, childReq);
    }
    for(DependencyRef childConfl:and.getConflicts()) {
      addConflictsDep(parentItem, parentV, childConfl);
    }
  }

  /**
   * Add all dependencies for the given or element.
   * 
   * @param parentItem Parent item for the <code>OR</code> dependency.
   * @param parent Parent vertex for the <code>OR</code> dependency.
   * @param or <code>OR</code> element.
   */
  protected void addOrDependency(T parentItem, TVertex parent, ConditionalOp or) {
    // Nested ORs under an OR_COND vertex are flattened into the same OR vertex, because their
    // alternatives simply join.
    TVertex parentV = parent.getKey().getType()==VType.OR_COND ? parent 
      : _depGraph.attachVertexFrom(parent, VKey.newOrKey(parentItem, or.toString()),
                                           EKey.newKey());
    // process conditional dependencies
    for(ConditionalOp childAnd:or.getAnd()) {
      addAndDependency(parentItem, parentV, childAnd);
    }
    for(ConditionalOp childOr:or.getOr()) {
      addOrDependency(parentItem, parentV, childOr);
    }
    // process unconditional dependencies
    for(DependencyRef childReq:or.getRequires()) {
      addRequiresDep(parentItem, parentV, childReq);
    }
    for(DependencyRef childConfl:or.getConflicts()) {
      addConflictsDep(parentItem, parentV, childConfl);
    }
  }
  
  /**
   * Add 'from parent' to 'required' dependency. Create unresolved vertex and 
   * attach it under the parent vertex if a matching dependency is not found. 
   * Create 'OR' condition node if a more than one matching dependency 
   * exists. Attach the matching items as children.
   * 
   * @param parentItem Parent item for the 'required' dependency.
   * @param parent Parent vertex for the 'required' dependency.
   * @param req 'required' dependency.
   */
  protected void addRequiresDep(T parentItem, TVertex parent, DependencyRef req) {
    List<T> matches = getItems(parentItem,req);
    // Zero matches produce an UNRESOLVED child vertex. One match produces a direct edge. Several
    // matches become alternatives under an OR vertex that has a default resolver.
    switch(matches.size()){
      case 0:
        // not resolved
        _depGraph.attachVertexFrom(
                    parent, VKey.newUnresolvedKey(parentItem, req), EKey.newKey());
        break;
      case 1:
        // resolved
        @SuppressWarnings("unchecked")
        Vertex<VKey> v = _vertexMap.get(matches.get(0));
        ((DirectedGraph)_depGraph).insertDirectedEdge(parent, v, EKey.newKey());
        break;
      default:
        StringBuilder sb = new StringBuilder("Multiple dependency matches: ");
        for(T match:matches) {
          sb.append(match).append(" ");
        }
        
        // resolve multiple with or dependency
        TVertex orV = parent.getKey().getType()==VType.OR_COND ? parent :
          _depGraph.attachVertexFrom(parent,
                    VKey.newResolvableOrKey(parentItem, sb.toString(), 
                                            getDefaultOrResolver(parentItem, req)),
                    EKey.newKey());
        // add flat requires children
        for(T match:matches) {
          @SuppressWarnings("unchecked")
          Vertex<VKey> vr = _vertexMap.get(match);
          ((DirectedGraph)_depGraph).insertDirectedEdge(
                                  orV, vr, EKey.newKey());
        }
        break;
    }
  }
  
  /**
   * Add 'from parent' to 'conflict' dependency. Create unresolved vertex and 
   * attach it under the parent vertex if a matching dependency is not found. 
   * Attach any matching dependency under the parent vertex.
   * 
   * @param parentItem Parent item for the 'conflict' dependency.
   * @param parent Parent vertex for the 'conflict' dependency.
   * @param confl 'conflict' dependency.
   */
  protected void addConflictsDep(T parentItem, TVertex parent, DependencyRef confl) {
    List<T> matches = getItems(parentItem,confl);
    // Every match gets a conflict edge from the parent. With no match, an unresolved conflict
    // vertex is attached so the conflict stays recorded.
    switch(matches.size()){
      case 0:
        // not resolved
        _depGraph.attachVertexFrom(
                    parent, VKey.newUnresolvedKey(parentItem, confl), EKey.newConflictKey());
        break;
      default:
        // flat conflict edges are added to all matching vertices
        for(T match:matches) {
          @SuppressWarnings("unchecked")
          Vertex<VKey> vr = _vertexMap.get(match);
          ((DirectedGraph)_depGraph).insertDirectedEdge(
                                  parent, vr, EKey.newConflictKey());
        }
        break;
    }
  }
  
  /**
   * Implicit conflict tieing directly to parent.
   * 
   * @param parentItem Parent item for the implicit conflicts.
   * @param parent Parent vertex for the implicit conflict.
   */
  protected void addImplicitConflicts(T parentItem, TVertex parent) {
    List<T> matches = getImplicitConflicts(parentItem);
    for(T match:matches) {
      @SuppressWarnings("unchecked")
      Vertex<VKey> vr = _vertexMap.get(match);
      ((DirectedGraph)_depGraph).insertDirectedEdge(parent, vr,
                                                              EKey.newConflictKey());
    }
  }
  
  /**
   * Save current selection state of the graph in order to be able to restore
   * it later.
   */
  protected void saveGraphState(){
    // Each vertex key starts an operation that must later be committed or rolled back exactly
    // once.
    for(TVertex v:_depGraph.getVertices()) {
      VKey key = v.getKey();
      key.startSelectionOperation();
    }
  }
  
  /**
   * Restore selection state of the graph to that point of time when
   * <code>saveGraphState</code> was called.
   */
  protected void restoreGraphState(){
    for(TVertex v:_depGraph.getVertices()) {
      VKey key = v.getKey();
      key.rollbackSelectionOperation();
    }
  }
  
  /**
   * Method that accepts the state of the graph after selection or unselection.
   */
  protected void acceptGraphState(){
    for(TVertex v:_depGraph.getVertices()) {
      VKey key = v.getKey();
      key.commitSelectionOperation();
    }
  }
  
  /**
   * Mark existing (installed) items in the dependency graph.
   */
  protected void markExistingItems() {
    markExistingItems(getExistingItems());
  }
  
  /**
   * Mark specific list of existing (installed) items in the dependency graph.
   * 
   * @param items Installed items to mark.
   */
  protected void markExistingItems(List<T> items) {
    // A null or empty list leaves the graph unchanged.
    if(items==null || items.isEmpty()) return;
    
    List<TVertex> vertices = new ArrayList<TVertex>();
    for(T th:items) {
      TVertex v = _vertexMap.get(th);
      if(v == null) {
        _log.info("Item is not present in the graph: " + th);
        continue;
      }
      vertices.add(v);
    }
    
    markInstalledVertices(vertices);
  }
  
  /**
   * Mark the selection of installed vertices.
   * 
   * @param vertices List of vertices representing installed items.
   */
  protected void markInstalledVertices(List<TVertex> vertices) {
    // mark the vertex keys as part of this operation
    for(TVertex v:vertices) {
      VKey vKey = v.getKey();
      if(vKey.getInstalledState() == InstalledState.INSTALLED) {
        _log.severe("Duplicate entry in the installed items list: " + vKey);
        continue;
      }
      vKey.setInstalledState(InstalledState.INSTALLED);
    }

    // resolve all installed conditional conflicts: 
    // bfs algorithm is used since newly marked vertices can resolve existing 
    // conditional conflicts
    
    // List of vertices that have conditional conflicts
    LinkedList<TVertex> verticesWithCondConflicts = new LinkedList<TVertex>();
    
    // marker should look for installed conditional conflicts
    InstalledItemsMarker selMarker = new InstalledItemsMarker(_depGraph);
    for(TVertex v:vertices) {
      DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,selMarker,v,true);
      // add to list if some conditions can not be resolved
      if(selMarker.hasConditionalConflicts()) {
        verticesWithCondConflicts.add(v);
      }
    }
    
    // resolve conflicts that can be resolved (using bfs - see comment above)
    if(!verticesWithCondConflicts.isEmpty()) {
      InstalledConditionResolver condResolver = new InstalledConditionResolver(_depGraph);
      boolean anyConditionsResolved;
      // This repeats until a full pass resolves no condition, because each resolved condition can
      // enable others on vertices processed earlier in the same pass.
      do{
        anyConditionsResolved = false;
        for(TVertex v:verticesWithCondConflicts) {
          DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,condResolver,v,true);
          // The OR short-circuits. Once one vertex resolved something, the rest of this pass still
          // traverses, but later results no longer change the flag.
          anyConditionsResolved = anyConditionsResolved || condResolver.wasAbleToResolveCondition();
        }
      } while(anyConditionsResolved);
    }

    // mark all conditional conditions: prereq and/or conflict
    InstalledCondCandMarker condMarker = new InstalledCondCandMarker(_depGraph);
    for(TVertex v:vertices) {
      DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph, condMarker, v, true);
    }
    
    // set all conditional stats to non-installed
    for(TVertex v:_depGraph.getVertices()) {
      VKey key = v.getKey();
      if(key.getInstalledState() == InstalledState.COND_PREREQ_CANDIDATE ||
         key.getInstalledState() == InstalledState.COND_CONFL_CANDIDATE)
        key.setInstalledState(InstalledState.NOTINSTALLED); 
    }
  }
  
  /**
   * Mark the selection of a dependency from a given vertex. On start state of
   * the dependency graph is manipulated further. On error the graph can be left
   * in an undetermined state whereby the calling code has to store the graph 
   * before selection operation has started and restore in on error.
   * 
   * @param vertex Starting vertex.
   * @throws DependencyException On selection error. \todo Documnet for details when this can occur.
   */
  protected void selectVertex(TVertex vertex) throws DependencyException {
    // Selection runs in rounds: drain the select queue, apply the collected unselections, then
    // sort the pending ORs by the state the marker gives them. The outer loop ends only when both
    // the select and unselect queues are empty.
    UncondPrereqsSelector sel = new UncondPrereqsSelector(_depGraph);
    ConditionMarker orMarker = new ConditionMarker(_depGraph);
    ConditionFinalizer orFinalizer = new ConditionFinalizer(_depGraph);
    ConflictSourceFinder conflSourceFinder = new ConflictSourceFinder(_depGraph);
    
    LinkedList<TVertex> verticesToSelect = new LinkedList<TVertex>();
    Set<TVertex> verticesToUnselect = new LinkedHashSet<TVertex>();
    Set<TVertex> orsToResolve = new LinkedHashSet<TVertex>();

    verticesToSelect.add(vertex);
    
    if(_log.isLoggable(Level.FINEST)) {
      _log.finest("VERTEX SELECTION: starting vertex: " + vertex);
    }
    
    // algorithm:
    // 1. select prerequisites of the vertex including all possible prereqites
    // 3. unselect all selected conflicts
    // 2. resolve all ORs with only one selection option
    // 4. select all items required by the resolved OR condition
    // 5. continue with step 1 until there are no more items that require 
    //      selection or unselection
    // 6. if in step 2 there are ORs that require *other* ORs to be resolved, 
    //      try and resolve them, unless one of the triger ORs leads to a 
    //      choice, in which case resolution fails with exception. 
    //      Another pass to resolve same ORs should not lead to different choice
    while(!verticesToSelect.isEmpty() || !verticesToUnselect.isEmpty()){
      while(!verticesToSelect.isEmpty()) {
        TVertex toSelect = verticesToSelect.removeFirst();
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: selecting vertex with prerequisites: " + toSelect);
        }
        
        DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,sel,toSelect,true);

        // throw an exception if conflicts or unresolved vertices are found
        if(sel.hasErrors()){
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX SELECTION: vertex couldn't be selected");
          }
          throwSelectionConflictException(sel.getUnresolvedPrereqs(),
                                          sel.getSelfConflicts(),
                                          sel.getPrereqsConflictingWithInstalled(),
                                          sel.getInstalledConflicts());
        }

        // mark all found prior selected conflicts to be unselected
        verticesToUnselect.addAll(sel.getPriorSelectedConflicts());
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: conflicts which used to be selected, but will have to be unselected: " + sel.getPriorSelectedConflicts());
        }

        // this vertex and all its conflict sources will have to be unselected
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: selected vertices which used to be marked as conflicts: " + sel.getPriorConflictingSelection());
        }
        for(TVertex priorConfl:sel.getPriorConflictingSelection()) {
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX SELECTION: finding conflict sources for selected vertex which used to be marked as conflict: " + priorConfl);
          }
          // Traversal runs against edge direction (false) to find the conflict sources of a vertex
          // that was selected while marked as a conflict. Those sources must be unselected for
          // this selection to stand.
          DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph, conflSourceFinder, priorConfl, false);
          
          verticesToUnselect.addAll(conflSourceFinder.getConflictSourceItems());
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX SELECTION: conlifct sources which will have to be unselected: " + conflSourceFinder.getConflictSourceItems());
          }
        }
        
        // mark all unresolved ORs to be resolved after all selections and 
        // unselections finish
        orsToResolve.addAll(sel.getUnresolvedOrs());
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: ORs which require resolution: " + sel.getUnresolvedOrs());
        }
      }
      
      // unselect vertices which needs to be unselected
      for(TVertex toUnselect:verticesToUnselect){
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: unselecting vertex: " + toUnselect);
        }
        // unselectVertex runs its own queue from this vertex. Calling it inside a selection pass
        // lets a conflict unselect its orphaned prerequisites as well.
        unselectVertex(toUnselect);
      }
      // This must be cleared before OR resolution, because resolved ORs add new conflicts to this
      // set for the next round.
      verticesToUnselect.clear();
      
      // resolve all ORs
      List<TVertex> resolvedOrs = new ArrayList<TVertex>();
      List<TVertex> resolvableOrs = new ArrayList<TVertex>();
      List<TVertex> possiblyResolvableOrs = new ArrayList<TVertex>();
      List<TVertex> unresolvableOrs = new ArrayList<TVertex>();
      
      for(TVertex or:orsToResolve) {
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: attempting to determine resolvability of OR vertex: " + or);
        }
        
        // mark or vertex state
        DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph, orMarker, or, true);
        
        // sort the or vertices based on state
        switch(or.getKey().getSelectedState()){
        case NOTSELECTED:
          unresolvableOrs.add(or);
          break;
        case RESOLVED_SELECTION_CANDIDATE:
          resolvedOrs.add(or);
          break;
        case RESOLVABLE_SELECTION_CANDIDATE:
          resolvableOrs.add(or);
          break;
        case POSSIBLE_SELECTION_CANDIDATE:
          possiblyResolvableOrs.add(or);
          break;
        }
        
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: OR vertex with a new state: " + or);
        }
      }
      // start the algorithm anew
      orsToResolve.clear();
      
      // throw an exception if some OR has no resolution
      if(!unresolvableOrs.isEmpty()) {
        // Any OR the marker leaves NOTSELECTED has no usable option, so the whole selection fails
        // here. The caller then rolls back through restoreGraphState.
        throwUndeterministicSelectionException(unresolvableOrs, _depGraph);
      }
      
      // save possibly resolable ORs - they reequire another pass
      orsToResolve.addAll(possiblyResolvableOrs);
      
      // process all resolved ORs
      for(TVertex resolvedOr:resolvedOrs){
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: process resolved OR : " + resolvedOr);
        }

        DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph, orFinalizer, resolvedOr, true);
        // there shouldn't be any problems with resolved ORs
        assert(!orFinalizer.hasErrors());
      }
      // processing resolvale ORs (can be resolved with respect to *other* ORs
      // that have alredy been resolved). If it is encountered that a resolvable
      // or brings about other ORs to be resolved, the new OR will be saved, 
      // but the algorithm will not continue to resolve the other resolvable ORs
      boolean selectionChanged = false;
      // After one resolvable OR changes the selection, the remaining resolvable ORs are postponed
      // to the next round. Their resolvability may depend on the items just selected or
      // unselected.
      for(TVertex resolvableOr:resolvableOrs) {
        // all other ORs are saved for the second pass
        if(selectionChanged) {
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX SELECTION: posponing resolvable OR resolution: " + resolvableOr);
          }
          orsToResolve.add(resolvableOr);
          continue;
        }
        
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX SELECTION: process resolvable OR : " + resolvableOr);
        }

        DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph, orFinalizer, resolvableOr, true);
        if(orFinalizer.hasErrors()) {
          // if there were unresolved or selfconflicting items, fail the selection
          if(!orFinalizer.getUnresolvedPrereqs().isEmpty() ||
             !orFinalizer.getSelfConflicts().isEmpty()) {
            throwSelectionConflictException(orFinalizer.getUnresolvedPrereqs(), 
                                            orFinalizer.getSelfConflicts(),
                                            null, null);
            // Reached only if throwSelectionConflictException returns without throwing. The OR is
            // then neither finalized nor requeued.
            continue;
          }
          // OR can not be resolved with the existing selection, reset the state
          // for any vertices that might have been modified
          for(TVertex rollbackVtx:orFinalizer.getModifiedVertices()){
            // The finalizer may have partly marked vertices before it failed, so only those
            // vertices are reset before the OR is retried in a later round.
            rollbackVtx.getKey().resetSelectionOperation();
          }
          
          // save the OR for the second pass (it might be resolved after new items
          // are being selected and unselected)
          orsToResolve.add(resolvableOr);
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX SELECTION: OR couldn't be resolved at this time, save for later: " + resolvableOr);
          }
        } else {
          // The OR counts as having changed the selection only when it selected new items or found
          // earlier selected conflicts. An OR that resolves to what is already selected does not
          // postpone the ORs after it.
          selectionChanged = !orFinalizer.getSelectedItemVertices().isEmpty() ||
                             !orFinalizer.getPriorSelectedConflicts().isEmpty();
          
          // OR was resolved, items from the resolution need to be added for 
          // further processing. No error is expected during this process.
          verticesToSelect.addAll(orFinalizer.getSelectedItemVertices());
          verticesToUnselect.addAll(orFinalizer.getPriorSelectedConflicts());
          
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX SELECTION: OR resolved : " + resolvableOr +
                " Item vertices that need to be selected: " + orFinalizer.getSelectedItemVertices() +
                " Item vertices that need to be unselected: " + orFinalizer.getPriorSelectedConflicts());
          }
        }
      }
    }
    
    // all vertices were processed but there are some ORs which require 
    // resolution.
    if(!orsToResolve.isEmpty()) {
      // The loop ends with ORs still queued only when the last round selected and unselected
      // nothing. Those ORs can never be decided, so selection is treated as non-deterministic.
      throwUndeterministicSelectionException(orsToResolve, _depGraph);
    }
  }

  /**
   * Mark the un-selection of a dependency from a given vertex. On start state of
   * the dependency graph is manipulated further. On error the graph can be left
   * in an undetermined state whereby the calling code has to store the graph 
   * before un-selection operation has started and restore in on error.
   * 
   * @param vertex Starting vertex.
   * @throws DependencyException On selection error. Current graph state part of exception.
   */
  protected void unselectVertex(TVertex vertex) throws DependencyException {
    // algorithm:
    // 1. Unselect given vertex
    // 2. Unselect all items that are orphaned due to the 'requires' constraint. 
    //      Scan all conflict items for the same situation
    // 3. Put all orphaned items on the queue to be processed for 
    //      items that are dependent on further unselected items. 
    // 4. Select dependencies of items that are orphaned anew
    // 5. If the orphaned items list is not empty, repeat from step 2
    
    DepUnselector depUnselector = new DepUnselector(_depGraph);
    PrereqsUnselector prereqsUnselector = new PrereqsUnselector(_depGraph);
    ExtSelectabilityDetector reachDetector = new ExtSelectabilityDetector();
    LinkedList<TVertex> verticesToUnselect = new LinkedList<TVertex>();

    verticesToUnselect.add(vertex);
    
    if(_log.isLoggable(Level.FINEST)) {
      _log.finest("VERTEX UNSELECTION: starting vertex: " + vertex);
    }
    
    // unselect vertices from the queue
    while(!verticesToUnselect.isEmpty()) {
      TVertex currVtx = verticesToUnselect.removeFirst();
      
      if(_log.isLoggable(Level.FINEST)) {
        _log.finest("VERTEX UNSELECTION: unselecting vertex: " + currVtx);
      }
      
      // unselect the current vertex
      DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,depUnselector,currVtx,false);
      if(depUnselector.hasErrors()) {
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX UNSELECTION: unable to unselect vertex: " + currVtx);
        }
        // If there are any unresolved vertices left +
        // If there are any conflict vertices that are marked as selected 
        // (It will throw an exception even if it froce unselect flag is set to 
        //  true!)
        throwSelectionConflictException(null, depUnselector.getConflicts(), null, null);
      }
      // given vertex was successfully unselected
      
      // look for dependencies whose state has to be re-checked due to the unselection
      List<TVertex> unselectionCandidates = new ArrayList<TVertex>();
      for(TVertex unselVtx:depUnselector.getUnselectedItems()){
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX UNSELECTION: determining prerequisites for unselected vertex: " + unselVtx);
        }
        DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,prereqsUnselector,unselVtx,true);
        unselectionCandidates.addAll(prereqsUnselector.getUnselectionCandidates());
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX UNSELECTION: adding found prerequisites to possible unselection candidatates list: " + prereqsUnselector.getUnselectionCandidates());
        }
      }

      // if it is determined that an item needs to be unselected it will be 
      // added to the queue for processing in the next round
      for(TVertex candVtx:unselectionCandidates) {
        if(_log.isLoggable(Level.FINEST)) {
          _log.finest("VERTEX UNSELECTION: processing unselection candidatate: " + candVtx);
        }
        
        // The traversal runs backwards over dependents. A candidate stays selected if any
        // externally selectable vertex still reaches it. Otherwise it is orphaned and queued for
        // unselection.
        DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,reachDetector,candVtx,false);
        if(!reachDetector.isReachableFromExtSelectable()) {
          // no marked items that are reachable by candidate traversal
          // conflict items are ignored as the will be unselected during each 
          // traversal.
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX UNSELECTION: vertex needs to be unselected: " + candVtx);
          }
          verticesToUnselect.add(candVtx);
        } else {
          // some externaly selectable root/parent is reachable by candidate traversal
          if(_log.isLoggable(Level.FINEST)) {
            _log.finest("VERTEX UNSELECTION: vertex should stay selected: " + candVtx);
          }
        }
      }
    }
  }
  
  /**
   * Method orders items based on the inherent dependencies between them. This
   * can be used by the UI to display items in the specific order.
   * Ordering algorithm:
   *   1. All items that are orphans are added as a single flat sequence 
   *      at the end of the list.
   *   2. All non-orphans items are grouped into flat sequences.
   *   3. All sequences are sorted in the final list.
   * 
   * @param items List of items to sort.
   * @param isSelectable <code>true</code> if selectable items are being 
   *    ordered, <code>false</code> otherwise. This will affect whether the 
   *    list starts with non-dependent root items or with dependent leaf items.
   * @return List of ordered items.
   */
  protected List<T> orderItems(List<T> items, boolean isSelectable) {
    // A null or empty list is returned as is, not copied.
    if((items==null) || (items.isEmpty())) {
      return items;
    }

    // put all vertices representing passed in items in a dedicated set
    Set<TVertex> vertices = new HashSet<TVertex>();
    Set<T> foreignItems = new HashSet<T>();
    for(T item:items){
      TVertex v = _vertexMap.get(item);
      if(v==null){
        _log.severe("Item is not in the graph: " + item);
        // normally if such items exists there was an logical error. to allow 
        //   for a potentitally partial solution, item is added to all 
        //   orphan items which will get appended to the final list
        if(!foreignItems.add(item)){
          _log.severe("Found duplicate item: " + item);
        }
      } else{
        // item represents a vertex found in the graph
        if(!vertices.add(v)){
          _log.severe("Found duplicate item: " + item);
        }
      }
    }
    
    // prerequsites for every item for that set are calculated as a set of 
    // alternative prereqs chained
    List<List<TVertex>> reversePreqsChains = new ArrayList<List<TVertex>>();
    PrerequisitesSorter sorter = new PrerequisitesSorter();
    for(TVertex v:vertices) {
      // The sorter is passed twice, as visitor and as edge filter. It yields each vertex's chain
      // of prerequisites in reverse order.
      DirectedGraphHelper.depthFirstEdgeTraversal(_depGraph,sorter,v,true,sorter);
      reversePreqsChains.add(sorter.getReversePrereqsList());
    }
    
    // group all reverse dep. chains together based on having one or more 
    // common vertices
    List<PrereqsChainGroup> groups = new ArrayList<PrereqsChainGroup>();
    // A chain sharing a vertex with several groups merges them into the first matching group. The
    // others are removed only after the scan, so the list is not modified during iteration.
    // Example: chains {a,b}, {c,d}, {b,c} end in one group.
    for(List<TVertex> chain:reversePreqsChains) {
      PrereqsChainGroup primary = null;
      List<PrereqsChainGroup> secondaryList = new ArrayList<PrereqsChainGroup>();
      
      // find a group that this chain can lay into
      for(PrereqsChainGroup group:groups) {
        // if there are common vertices the chain is added to the group
        if(group.hasCommonVertices(chain)){
          if(primary==null) {
            primary = group;
            primary.addChain(chain);
          } else {
            // if a matching group was already found then the chain is a 
            // bridge to other groups. In that case a single group is 
            // constructed out of all groups. Use of set prevents duplication 
            // of vertices and prereqs chains
            secondaryList.add(group);
          }
        }
      }

      if(primary==null) {
        // create a new group
        PrereqsChainGroup group = new PrereqsChainGroup(chain);
        groups.add(group);
      } else {
        // merge extra found groups into a single group
        for(PrereqsChainGroup group:secondaryList) {
          primary.addGroup(group);
          groups.remove(group);
        }
      }
    }
    
    // groups are sorted by the number of required vertices they contain and 
    // then by their number of prereqs chains
    PrereqsChainGroupComparator comp = new PrereqsChainGroupComparator();
    Collections.sort(groups, comp);
    
    // combine all groups into a sorted list and then filter out all items that 
    // are contained in 'items' parameter
    LinkedHashSet<TVertex> combinedSet = new LinkedHashSet<TVertex>();
    for(PrereqsChainGroup group:groups){
      List<TVertex> groupVertices = new ArrayList<TVertex>(group.getSortedVertices());
      // Selectable ordering reverses each group, so lists used for selection start with the items
      // that depend on others.
      if(isSelectable) {
        Collections.reverse(groupVertices);
      }
      // combined set will drop all vertices that are already part of the set
      combinedSet.addAll(groupVertices);
    }
    // Prerequisite vertices outside the input are used only for ordering and are dropped here. The
    // first position of a vertex wins.
    combinedSet.retainAll(vertices);
    
    List<T> finalList = new ArrayList<T>();
    for(TVertex v:combinedSet) {
      @SuppressWarnings("unchecked")
      T item = (T)v.getKey().getItem();
      finalList.add(item);
    }
    // add all foreign items that don't have corresponding vertices in the graph
    finalList.addAll(foreignItems);
    
    // make sure that the final list contains all input items
    assert(finalList.containsAll(items));
    
    // return the final sorted list including the foreign items
    return finalList;
  }
  
  /**
   * Used for debuging - logs a list of all installed and candidate items.
   */
  public void dumpInstalled() {
    if(_log.isLoggable(Level.FINEST)) {
      StringBuilder instSb = new StringBuilder("\n");
      instSb.append("INSTALLED ITEMS\n");
      instSb.append("---------------------------------------------------------------\n");
      StringBuilder conflSb = new StringBuilder();
      conflSb.append("---------------------------------------------------------------\n");
      conflSb.append("CONFLICTS\n");
      conflSb.append("---------------------------------------------------------------\n");
      StringBuilder posConflSb = new StringBuilder();
      posConflSb.append("---------------------------------------------------------------\n");
      posConflSb.append("POSSIBLE CONFLICTS\n");
      posConflSb.append("---------------------------------------------------------------\n");
      
      for(T item:_vertexMap.keySet()){
        TVertex v = _vertexMap.get(item);
        // Only these three states are listed. Other installed states are left out of the dump.
        switch(v.getKey().getInstalledState()) {
        case INSTALLED:
          instSb.append(item).append('\n');
          break;
        case CONFLICTS_WITH_INSTALLED:
          conflSb.append(item).append('\n');
          break;
        case COND_CONFL:
          posConflSb.append(item).append('\n');
          break;
        }
      }
      _log.finest(instSb.append(conflSb).append(posConflSb).toString());
    }
  }
  
  /**
   * Used for debugging - logs a list of all selected items.
   */
  public void dumpSelection() {
    if(_log.isLoggable(Level.FINEST)) {
      StringBuilder selSb = new StringBuilder("\n");
      selSb.append("SELECTED SELECTABLE ITEMS\n");
      selSb.append("---------------------------------------------------------------\n");
      StringBuilder nonSelSb = new StringBuilder();
      nonSelSb.append("---------------------------------------------------------------\n");
      nonSelSb.append("SELECTED NON-SElECTABLE ITEMS\n");
      nonSelSb.append("---------------------------------------------------------------\n");
      List<T> selItems = getSelectedItems();
      for(T selItem:selItems){
        if(isSelectable(selItem)) {
          selSb.append(selItem).append('\n');
        } else {
          nonSelSb.append(selItem).append('\n');
        }
      }
      _log.finest(selSb.append(nonSelSb).toString());
    }
  }

  /**
   * Used for debugging - dumps entier dependency graph.
   * \todo Add ability to limit scope of entries.
   */
  public void dumpGraph() {
    if(_log.isLoggable(Level.FINEST)) {
      StringBuilder sb = new StringBuilder("\n");
      sb.append("---------------------------------------------------------------\n");
      sb.append("ALL VERTICES\n");
      sb.append("---------------------------------------------------------------\n");
      for(TVertex vertex:_depGraph.getVertices()){
        sb.append(vertex).append('\n');
      }
      sb.append("---------------------------------------------------------------\n");
      _log.finest(sb.toString());
    }
    
    dumpInstalled();
    dumpSelection();
  }
  
  /**
   * Internl group of prereq chains.
   */
  private class PrereqsChainGroup {
    private final ReversePrereqsChainComparator _comp = new ReversePrereqsChainComparator();
    private Set<TVertex> _vertices = new HashSet<TVertex>();
    private SortedSet<List<TVertex>> _prereqsChains = new TreeSet<List<TVertex>>(_comp);
    private Integer _numReqItems;
    
   private PrereqsChainGroup(List<TVertex> depChain) {
      addChain(depChain);
    }
    public SortedSet<List<TVertex>> getPrereqsChains() {
      return _prereqsChains;
    }
    public LinkedHashSet<TVertex> getSortedVertices() {
      // Example: chains [x] and [y,x] give only y,x. A lone single-vertex chain is kept, so a
      // one-item group is not emptied.
      boolean dropEmptyChains = _prereqsChains.size() > 1;
      LinkedHashSet<TVertex> vertexList = new LinkedHashSet<TVertex>();
      for(List<TVertex> chain:_prereqsChains) {
        // single-vertex chains have no prerequisites and are skipped when
        // the group has more than one chain
        if(dropEmptyChains && chain.size()==1)
          continue;

        vertexList.addAll(chain);
      }
      return vertexList;
    }
    public boolean hasCommonVertices(List<TVertex> depChain) {
      for(TVertex v:depChain) {
        if(_vertices.contains(v)) {
          return true;
        }
      }
      return false;
    }
    public void addChain(List<TVertex> chain) {
      _prereqsChains.add(chain);
      _vertices.addAll(chain); 
      // Invalidates the cached count of required vertices whenever members change.
      _numReqItems = null;
    }
    public void addGroup(PrereqsChainGroup g) {
      _prereqsChains.addAll(g._prereqsChains);
      _vertices.addAll(g._vertices);
      _numReqItems = null;
    }
    public int getNumRequiredVertices() {
      if(_numReqItems==null){
        int num = 0;
        for(TVertex v:_vertices){
          if(v.getKey().isRequired()) {
            num++;
          }
        }
        _numReqItems = num;
      }
      return _numReqItems.intValue();
    }
    public int getSize() {
      return _prereqsChains.size();
    }
  }
  
  /**
   * Comparator used to sort dependency chains based on vertex lists.
   */
  private class ReversePrereqsChainComparator implements Comparator<List<TVertex>>{
    private Comparator<T> _itemComp = getItemComparator();
    
    /**
     * Compare two dependency graph vertex lists.
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(List<TVertex> list1, List<TVertex> list2) {
      // A contained chain sorts first. Two equal lists compare as -1, so the TreeSet keeps both.
      // The ordering can also be non-transitive, so TreeSet order is only approximate.
      if(list2.containsAll(list1)) {
        return -1;
      } else if(list1.containsAll(list2)) {
        return 1;
      }
      
      // use size of the list as compare factor
      if(list2.size()!=list1.size()) {
        // Shorter chains come first. Example: lengths 2 and 5 give -3.
        return list1.size()-list2.size();
      }
      
      // use item last item in the list as a compare factor
      @SuppressWarnings("unchecked")
      T info1 = (T)list1.get(list1.size()-1).getKey().getItem();
      @SuppressWarnings("unchecked")
      T info2 = (T)list2.get(list2.size()-1).getKey().getItem();

      // Ties fall back to the subclass item comparator on each chain's last item. A result of 0
      // makes the TreeSet drop the second chain.
      return _itemComp.compare(info1,info2);
    }
  }
  
  /**
   * Group comparato - based on number of reqs, number of list items and 
   * vertex info comparator.
   * \todo Make this and ItemComparator generic.
   */
  private class PrereqsChainGroupComparator implements Comparator<PrereqsChainGroup>{
    private Comparator<T> _itemComp = getItemComparator();
    
    /**
     * Compare two prerequisite groups.
     * 
     * @param group1 First prereq group.
     * @param group2 Second prereq group.
     * @return -1 if first group before second group, 0 if group1 equals group2,
     *  and 1 if group1 after group2.
     */
    public int compare(PrereqsChainGroup group1, PrereqsChainGroup group2) {
      // use number of requested item that are contained in the group
      if(group1.getNumRequiredVertices() != group2.getNumRequiredVertices()) {
        // A group with more required vertices sorts first. Example: 3 required against 1 gives -2.
        return group2.getNumRequiredVertices()-group1.getNumRequiredVertices();
      }

      // use number of prereqs chains - more chains come first
      if(group1.getSize() != group2.getSize()) {
        return group2.getSize()-group1.getSize();
      }
      
      // use vertex info when everything else stays the same
      List<TVertex> chain1 = group1.getPrereqsChains().first();
      // first() uses the chain order from the group's TreeSet. Every group holds at least one
      // chain because the constructor adds one.
      List<TVertex> chain2 = group2.getPrereqsChains().first();
      @SuppressWarnings("unchecked")
      T info1 = (T)chain1.get(chain1.size()-1).getKey().getItem();
      @SuppressWarnings("unchecked")
      T info2 = (T)chain2.get(chain2.size()-1).getKey().getItem();

      return _itemComp.compare(info1,info2);
    }
  }
}
