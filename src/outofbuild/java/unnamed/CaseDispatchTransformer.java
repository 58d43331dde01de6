/*
 * A single transformer carries twelve behaviours, picked by the case byte set at construction. Two
 * captured values are used by all cases, and the call argument by most. Most cases insert a
 * captured record through a writer's insert adapter on the given database connection. Cases 8 and
 * 9 run UPDATE statements on workspec instead. Others count strings, cancel a retry callback, walk
 * steps, look up tree nodes, or complete a promise. Any throwable, checked ones included,
 * propagates unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CaseDispatchTransformer implements ResultTransformer {
    /**
     * Values 0 to 10 select their own case, and any other value falls to the default preference
     * insert.
     */
    public final byte $case;
    public final Object first;
    public final Object second;

    public CaseDispatchTransformer(Object obj, Object obj2, byte b) {
        this.$case = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object transform(Object obj) {
        try {
            switch (this.$case) {
                case 0: {
                    WorkSpecWriter workSpecWriter = (WorkSpecWriter) this.first;
                    WorkSpec workSpec = (WorkSpec) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    workSpecWriter.insertAdapter.insert(connection, workSpec);
                    return Unit.INSTANCE;
                }
                case 1: {
                    Counter counter = (Counter) this.first;
                    ArrayList arrayList = (ArrayList) this.second;
                    String str = (String) obj;
                    // The counter goes up on every call, but strings are kept only while it stays
                    // below 256. For example, from 0, calls 1 to 255 add their string, and from
                    // the 256th call on, strings are only counted.
                    int count = counter.count;
                    counter.count = count + 1;
                    if (counter.count < 256) {
                        arrayList.add(str);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    HandlerHolder handlerHolder = (HandlerHolder) this.first;
                    RetryTask retryTask = (RetryTask) this.second;
                    // Cancels any pending run of this retry task on the handler.
                    handlerHolder.handler.removeCallbacks(retryTask);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Step step = (Step) this.first;
                    Pool pool = ((ScopeHolder) this.second).pool;
                    Result result = (Result) obj;
                    // Progress is reset before the walk, even for steps that are not leaf steps.
                    result.progress.index = 0;
                    result.progress.depth = 0;
                    // Non-leaf steps return at once, with only the reset applied.
                    if (step instanceof LeafStep) {
                        int level = Step.level;
                        Iterator it = StepBuilderKt.scopeEntry(step, new ChildFilter((byte) 13)).iterator();
                        Step next;
                        Step current;
                        // Walks the step chain looking for the parent of the current step
                        do {
                            // The result gets an id and is marked done only when every scope entry
                            // is checked without a match. An entry equal to the parent of the
                            // pool's top step ends the loop early, and the result is left not
                            // done.
                            if (!it.hasNext()) {
                                int leafCount = LeafStep.count;
                                result.value = Workers.of(pool.createInstance()).config.id;
                                result.done = true;
                                return Unit.INSTANCE;
                            }
                            next = (Step) it.next();
                            // When the pool is empty, the comparison is against null.
                            current = pool.peek();
                        } while (!Checks.areEqual(next, current != null ? current.parent : null));
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    Matcher matcher = (Matcher) this.first;
                    SearchScope searchScope = (SearchScope) this.second;
                    TreeNode treeNode = (TreeNode) obj;
                    Selector selector = treeNode.selector;
                    Step nodeStep = treeNode.step;
                    TreeNode keyedNode = null;
                    if (nodeStep != null) {
                        // Returns the same node when the lookup finds its own step, and a
                        // replacement keyed by the selector's key when it finds a different step.
                        // It returns null when the node has no step or nothing is found.
                        Step find = matcher.find(nodeStep, selector.key(), searchScope);
                        if (find != null) {
                            if (find.equals(nodeStep)) {
                                keyedNode = treeNode;
                            } else {
                                keyedNode = matcher.tree().replace(find, find.keyOf(selector.key()));
                            }
                        }
                    }
                    return keyedNode;
                }
                case 5: {
                    TaskHandle taskHandle = (TaskHandleImpl) this.first;
                    Promise promise = (Promise) this.second;
                    Outcome outcome = (Outcome) obj;
                    // The handle is cancelled before the promise receives the outcome.
                    taskHandle.cancel(null);
                    promise.set(outcome);
                    return Unit.INSTANCE;
                }
                case 6: {
                    WorkTagWriter workTagWriter = (WorkTagWriter) this.first;
                    WorkTag workTag = (WorkTag) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    workTagWriter.insertAdapter.insert(connection, workTag);
                    return Unit.INSTANCE;
                }
                case 7: {
                    WorkProgressWriter workProgressWriter = (WorkProgressWriter) this.first;
                    WorkProgress workProgress = (WorkProgress) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    workProgressWriter.insertAdapter.insert(connection, workProgress);
                    return Unit.INSTANCE;
                }
                case 8: {
                    WorkInfoState workInfoState = (WorkInfoState) this.first;
                    String id = (String) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    SqlStatement compileStatement = connection.compileStatement("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        // The state is stored as its integer form from Converters.
                        compileStatement.bindLong(1, Converters.stateToInt(workInfoState));
                        compileStatement.bindString(2, id);
                        compileStatement.step();
                        // Unlike the other cases, this one returns an Integer, not Unit.
                        return Integer.valueOf(ScopeFactory.changes(connection));
                    } finally {
                        // The statement is closed even when binding or stepping throws.
                        compileStatement.close();
                    }
                }
                case 9: {
                    Data data = (Data) this.first;
                    String id = (String) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    SqlStatement compileStatement = connection.compileStatement("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        Data empty = Data.EMPTY;
                        // The output Data is stored as a serialized byte blob.
                        compileStatement.bindBlob(1, DataConverter.toBytes(data));
                        compileStatement.bindString(2, id);
                        compileStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        compileStatement.close();
                    }
                }
                case 10: {
                    DependencyWriter dependencyWriter = (DependencyWriter) this.first;
                    Dependency dependency = (Dependency) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    dependencyWriter.insertAdapter.insert(connection, dependency);
                    return Unit.INSTANCE;
                }
                default: {
                    PreferenceWriter preferenceWriter = (PreferenceWriter) this.first;
                    Preference preference = (Preference) this.second;
                    SqlDatabase connection = (SqlDatabase) obj;
                    preferenceWriter.insertAdapter.insert(connection, preference);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrown as is, so checked exceptions escape without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through without a
        // ClassCastException.
        throw (T) thrown;
    }
}
