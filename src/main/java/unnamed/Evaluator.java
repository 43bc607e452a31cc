package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Calls a method by name on an object, by reflection: property reads and named menu builders. */
public class Evaluator
{
    /** the method signatures given back and kept for reuse (MethodSignature.release / retain), at most 100 each */
    static final List<Object> released = java.util.Collections.synchronizedList(new ArrayList<>());
    static final List<Object> retained = java.util.Collections.synchronizedList(new ArrayList<>());

    private final String name;

    private final Object target;

    public Evaluator(String name, Object target)
    {
        this.name = name;
        this.target = target;
    }

    /** The value of the named property (getter getX/isX or method x()) of the object, or null. */
    public static Object evaluate(String property, Object object)
    {
        if (object == null || property == null || property.isEmpty())
        {
            return null;
        }
        String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String candidate : new String[] {"get" + cap, "is" + cap, property})
        {
            Object result = new Evaluator(candidate, object).invoke();
            if (result != null)
            {
                return result;
            }
        }
        if (object instanceof TreeNode4 node) // a node of the scene's tree answers for the object it holds
        {
            return node.evaluate(property);
        }
        return null;
    }

    /** Calls the method on the target with the arguments; null when there is no such method or it fails. */
    public Object invoke(Object... args)
    {
        return evaluate(target, args);
    }

    /** Calls the method on the object with the arguments; null when there is no such method or it fails. */
    public Object evaluate(Object object, Object... args)
    {
        if (object == null)
        {
            return null;
        }
        for (Method m : object.getClass().getMethods())
        {
            if (m.getName().equals(name) && m.getParameterCount() == args.length)
            {
                try
                {
                    return m.invoke(object, args);
                }
                catch (ReflectiveOperationException | IllegalArgumentException e)
                {
                    Log.Logger2.debug(Log.stackTrace(e));
                }
            }
        }
        return null;
    }

    /** The public method of the object that the call with these arguments would run, or null when there is none. */
    public Method resolve(Object object, Object... args)
    {
        if (object == null)
        {
            return null;
        }
        for (Method m : object.getClass().getMethods())
        {
            if (m.getName().equals(name) && m.getParameterCount() == args.length)
            {
                return m;
            }
        }
        return null;
    }

    /** The results of the call on the target as a list (empty when none). */
    public List<Object> collect(Object... args)
    {
        Object result = invoke(args);
        List<Object> list = new ArrayList<>();
        if (result instanceof Collection)
        {
            list.addAll((Collection<?>) result);
        }
        else if (result != null)
        {
            list.add(result);
        }
        return list;
    }
}
