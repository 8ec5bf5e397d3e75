#!/usr/bin/env python3
"""Data binding, as the Android toolchain's data-binding compiler would do it (called by build/generate.py).

process(res_src, res_out): copies the resources; a layout whose root is <layout> is written as the plain layout that
  aapt reads: <data> dropped, the root view tagged "layout/<name>_0", and each parent of an included data-binding
  layout tagged "binding_<n>" so that ViewDataBinding.mapBindings finds the include.
generate(out_dir): for every such layout whose XxxBinding / XxxBindingImpl is not in src/main/java, writes them into
  out_dir in the form of those in src/main/java (views with an id as fields in alphabetical order, <include> of a
  data-binding layout as its binding, <ViewStub> as ViewStubProxy, <variable>s with setters); also BR, a
  DataBinderMapperImpl for each binding package whose own is not in the build, com.chad.library's (the adapter
  library declares no layouts), androidx.databinding.DataBindingComponent and androidx.databinding.DataBinderMapperImpl.
Binding expressions (@{...}) are not evaluated; layouts bind nothing through them.
"""
import os
import re
import shutil
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
ANDROID = "{http://schemas.android.com/apk/res/android}"
APP_PACKAGE = "com.ralnenor.module_main"
PACKAGES = {}  # binding class -> the package the code imports it from
WIDGETS = {"View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"}


def camel(name, upper):
    parts = [p for p in re.split(r"_+", name) if p]
    s = "".join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]


def view_class(tag):
    if "." in tag:
        return tag
    if tag in WIDGETS:
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


class Layout:
    def __init__(self, name, folder):
        self.name, self.folder = name, folder
        self.variables = []      # (name, type)
        self.views = []          # (index, id name, class)  views with an id
        self.includes = []       # (index, id name, included layout, parent index)
        self.stubs = []          # (index, id name)
        self.tagged = []         # indexes of parents tagged binding_<n>
        self.count = 1


def parse(path, name, folder, db_layouts):
    text = open(path, encoding="utf-8").read()
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        ET.register_namespace(prefix, uri)
    tree = ET.ElementTree(ET.fromstring(text))
    top = tree.getroot()
    layout = Layout(name, folder)
    imports = {}
    data = top.find("data")
    if data is not None:
        for imp in data.findall("import"):
            t = imp.get("type")
            imports[imp.get("alias") or t.split(".")[-1]] = t
        for var in data.findall("variable"):
            t = var.get("type").replace("&lt;", "<").replace("&gt;", ">")
            layout.variables.append((var.get("name"), imports.get(t, t)))
    root = [c for c in top if c.tag != "data"][0]
    parents = {}
    for p in root.iter():
        for c in p:
            parents[c] = p
    index = {root: 0}
    # parents of data-binding includes need a tag, so that mapBindings walks into them
    for el in root.iter("include"):
        if el.get("layout", "").split("/")[-1] in db_layouts:
            p = parents[el]
            if p not in index:
                index[p] = layout.count
                layout.tagged.append(layout.count)
                layout.count += 1
                if p.get(ANDROID + "tag") is None:  # a layout for a binding in src/main/java tags its own
                    p.set(ANDROID + "tag", "binding_%d" % index[p])
    for el in root.iter():
        vid = el.get(ANDROID + "id")
        if el is not root and not vid:
            continue
        idname = vid.split("/")[-1] if vid else None
        if el not in index:
            index[el] = layout.count
            layout.count += 1
        i = index[el]
        if el.tag == "include":
            inc = el.get("layout").split("/")[-1]
            if inc in db_layouts and idname:
                layout.includes.append((i, idname, inc, index[parents[el]]))
            elif idname:
                layout.views.append((i, idname, "android.view.View"))
        elif el.tag == "ViewStub" and idname:
            layout.stubs.append((i, idname))
        elif el.tag not in ("merge", "requestFocus", "tag") and idname:
            layout.views.append((i, idname, view_class(el.tag)))
    root.set(ANDROID + "tag", "%s/%s_0" % (folder, name))
    layout.root_class = view_class(root.tag)
    layout.root_id = (root.get(ANDROID + "id") or "").split("/")[-1] or None
    return layout, ET.tostring(root, encoding="unicode")


def process(res_src, res_out, write_out=True):
    """The data-binding layouts, by name; with write_out, res_out is made anew from res_src."""
    if write_out:
        shutil.rmtree(res_out, ignore_errors=True)
        shutil.copytree(res_src, res_out)
    else:
        res_out = res_src
    layouts = {}
    db_names = set()
    for folder in sorted(os.listdir(res_out)):
        if folder == "layout" or folder.startswith("layout-"):
            for f in os.listdir(os.path.join(res_out, folder)):
                if f.endswith(".xml") and re.search(r"<layout[\s>]", open(os.path.join(res_out, folder, f),
                                                                            encoding="utf-8").read()):
                    db_names.add(f[:-4])
    for folder in sorted(os.listdir(res_out)):
        if not (folder == "layout" or folder.startswith("layout-")):
            continue
        for f in sorted(os.listdir(os.path.join(res_out, folder))):
            path = os.path.join(res_out, folder, f)
            if f[:-4] not in db_names or not f.endswith(".xml"):
                continue
            layout, xml = parse(path, f[:-4], folder, db_names)
            if write_out:
                open(path, "w", encoding="utf-8").write('<?xml version="1.0" encoding="utf-8"?>\n' + xml + "\n")
            if folder == "layout" or f[:-4] not in layouts:
                layouts[f[:-4]] = layout
    return layouts


def binding_packages():
    """The package each binding class is imported from (module_main's when no code names it)."""
    found = {}
    for d, _, files in os.walk(SRC):
        for f in files:
            for pkg, cls in re.findall(r"import ([\w.]+)\.databinding\.(\w+Binding)\b",
                                       open(os.path.join(d, f), encoding="utf-8").read()):
                if not pkg.startswith("androidx"):
                    found.setdefault(cls, pkg)
    return found


def existing(pkg, cls):
    return os.path.isfile(os.path.join(SRC, *pkg.split("."), "databinding", cls + ".java"))


def fields_of(layout):
    """(field name, type, index, kind) in alphabetical order."""
    out = [(camel(n, False), c, i, "view") for i, n, c in layout.views]
    out += [(camel(n, False), "%s.databinding.%s" % (PACKAGES.get(camel(inc, True) + "Binding", APP_PACKAGE),
                                                     camel(inc, True) + "Binding"), i, "include")
            for i, n, inc, _ in layout.includes]
    out += [(camel(n, False), "androidx.databinding.ViewStubProxy", i, "stub") for i, n in layout.stubs]
    # two ids with one field name (tv_title and tvTitle): the first view in the layout takes the field
    first = {}
    for f in sorted(out, key=lambda f: f[2]):
        first.setdefault(f[0], f)
    return sorted(first.values())


def existing_fields(pkg, cls):
    """The constructor parameters of a Binding class in src/main/java: [(name, type)]."""
    text = open(os.path.join(SRC, *pkg.split("."), "databinding", cls + ".java"), encoding="utf-8").read()
    m = re.search(r"protected %s\(Object _bindingComponent, View _root,\s*int _localFieldCount(.*?)\)\s*\{" % cls,
                  text, re.S)
    params = [re.sub(r"@\w+\s+", "", p).strip() for p in m.group(1).split(",") if p.strip()]
    variables = re.findall(r"public abstract void set(\w+)\(@Nullable ([\w.<>]+) \w+\);", text)
    imports = re.findall(r"^import [\w.]+;$", text, re.M)
    return [tuple(p.rsplit(" ", 1)[::-1]) for p in params], variables, imports


def write_binding(out, pkg, cls, layout):
    fields = fields_of(layout)
    lines = ["package %s.databinding;" % pkg, "",
             "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
             "import androidx.annotation.NonNull;", "import androidx.annotation.Nullable;",
             "import androidx.databinding.Bindable;", "import androidx.databinding.ViewDataBinding;",
             "import %s.R;" % pkg, "",
             "public abstract class %s extends ViewDataBinding {" % cls]
    for name, typ, _, _ in fields:
        lines += ["  @NonNull", "  public final %s %s;" % (typ, name), ""]
    for name, typ in layout.variables:
        lines += ["  @Bindable", "  protected %s m%s;" % (typ, camel(name, True)), ""]
    params = "".join(", %s %s" % (t, n) for n, t, _, _ in fields)
    lines += ["  protected %s(Object _bindingComponent, View _root, int _localFieldCount%s) {" % (cls, params),
              "    super(_bindingComponent, _root, _localFieldCount);"]
    for name, typ, _, kind in fields:
        lines.append("    this.%s = %s;" % (name, name))
        if kind == "include":
            lines.append("    setContainedBinding(this.%s);" % name)
    lines += ["  }", ""]
    for name, typ in layout.variables:
        c = camel(name, True)
        lines += ["  public abstract void set%s(@Nullable %s %s);" % (c, typ, name), "",
                  "  @Nullable", "  public %s get%s() {" % (typ, c), "    return m%s;" % c, "  }", ""]
    lay = "R.layout." + layout.name
    lines += [
        "  @NonNull",
        "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {" % cls,
        "    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());",
        "  }", "",
        "  @NonNull",
        "  @Deprecated",
        "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {" % cls,
        "    return ViewDataBinding.<%s>inflateInternal(inflater, %s, root, attachToRoot, component);" % (cls, lay),
        "  }", "",
        "  @NonNull",
        "  public static %s inflate(@NonNull LayoutInflater inflater) {" % cls,
        "    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());",
        "  }", "",
        "  @NonNull",
        "  @Deprecated",
        "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {" % cls,
        "    return ViewDataBinding.<%s>inflateInternal(inflater, %s, null, false, component);" % (cls, lay),
        "  }", "",
        "  public static %s bind(@NonNull View view) {" % cls,
        "    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());",
        "  }", "",
        "  @Deprecated",
        "  public static %s bind(@NonNull View view, @Nullable Object component) {" % cls,
        "    return (%s)bind(component, view, %s);" % (cls, lay),
        "  }", "}", ""]
    write(out, pkg, cls, lines)


def write_impl(out, pkg, cls, layout, src_binding):
    impl = cls + "Impl"
    by_name = {name: (typ, i, kind) for name, typ, i, kind in fields_of(layout)}
    if src_binding:
        params, variables, imports = existing_fields(pkg, cls)
        variables = [(v[0][0].lower() + v[0][1:], v[1]) for v in variables]
        fields = []
        for name, typ in params:
            if name not in by_name:
                raise SystemExit("layout %s has no view for %s.%s" % (layout.name, cls, name))
            _, i, kind = by_name[name]
            fields.append((name, typ, i, kind))
    else:
        fields, variables, imports = fields_of(layout), layout.variables, []
    ids = sorted((i, n) for i, n, _ in layout.views) + sorted((i, n) for i, n in layout.stubs)
    if layout.root_id:
        ids = [(i, n) for i, n in ids if i != 0]
    includes = {}
    for i, n, inc, parent in layout.includes:
        includes.setdefault(parent, []).append((i, inc))
    lines = ["package %s.databinding;" % pkg, "",
             "import android.util.SparseIntArray;", "import android.view.View;",
             "import androidx.annotation.NonNull;", "import androidx.annotation.Nullable;",
             "import androidx.databinding.ViewDataBinding;", "",
             "import %s.BR;" % pkg, "import %s.R;" % pkg] + [i for i in imports if "SparseIntArray" not in i
                                                             and not i.endswith((".View;", ".NonNull;", ".Nullable;",
                                                                                 ".ViewDataBinding;"))] + ["",
             "public class %s extends %s {" % (impl, cls), "",
             "    @Nullable", "    private static final ViewDataBinding.IncludedLayouts sIncludes;",
             "    @Nullable", "    private static final SparseIntArray sViewsWithIds;", "    static {"]
    if includes:
        lines.append("        sIncludes = new ViewDataBinding.IncludedLayouts(%d);" % layout.count)
        for parent, incs in sorted(includes.items()):
            lines += ["        sIncludes.setIncludes(%d, " % parent,
                      "            new String[] {%s}," % ", ".join('"%s"' % inc for _, inc in incs),
                      "            new int[] {%s}," % ", ".join(str(i) for i, _ in incs),
                      "            new int[] {%s});" % ", ".join("R.layout." + inc for _, inc in incs)]
    else:
        lines.append("        sIncludes = null;")
    if ids:
        lines.append("        sViewsWithIds = new SparseIntArray();")
        lines += ["        sViewsWithIds.put(R.id.%s, %d);" % (n, i) for i, n in ids]
    else:
        lines.append("        sViewsWithIds = null;")
    lines += ["    }", ""]
    if not layout.root_id:
        lines += ["    @NonNull", "    private final %s mboundView0;" % layout.root_class, ""]
    args = "".join("\n            , " + ("new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[%d])" % i
                                         if kind == "stub" else "(%s) bindings[%d]" % (typ, i))
                   for name, typ, i, kind in fields)
    lines += [
        "    public %s(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {" % impl,
        "        this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));" % layout.count,
        "    }",
        "    public %s(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {" % impl,
        "        this(bindingComponent, roots[0]);",
        "    }",
        "    private %s(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {" % impl,
        "        super(bindingComponent, root, 0%s\n            );" % args]
    if not layout.root_id:
        lines += ["        this.mboundView0 = (%s) bindings[0];" % layout.root_class,
                  "        this.mboundView0.setTag(null);"]
    if layout.root_id:
        lines.append("        ((View) bindings[0]).setTag(null);")
    for i in layout.tagged:
        lines.append("        ((View) bindings[%d]).setTag(null);" % i)
    for name, typ, i, kind in fields:
        if kind == "stub":
            lines.append("        this.%s.setContainingBinding(this);" % name)
    lines += ["        setRootTag(root);", "        invalidateAll();", "    }", ""]
    incs = [name for name, _, _, kind in fields if kind == "include"]
    stubs = [name for name, _, _, kind in fields if kind == "stub"]
    lines += ["    @Override", "    public void invalidateAll() {", "        synchronized(this) {",
              "            mDirtyFlags = 0x%xL;" % (1 << len(variables)), "        }"]
    lines += ["        %s.invalidateAll();" % n for n in incs]
    lines += ["        requestRebind();", "    }", "",
              "    @Override", "    public boolean hasPendingBindings() {", "        synchronized(this) {",
              "            if (mDirtyFlags != 0) {", "                return true;", "            }", "        }"]
    for n in incs:
        lines += ["        if (%s.hasPendingBindings()) {" % n, "            return true;", "        }"]
    lines += ["        return false;", "    }", "",
              "    @Override", "    public boolean setVariable(int variableId, @Nullable Object variable)  {",
              "        boolean variableSet = true;"]
    for k, (name, typ) in enumerate(variables):
        lines += ["        %sif (BR.%s == variableId) {" % ("else " if k else "", name),
                  "            set%s((%s) variable);" % (camel(name, True), typ), "        }"]
    lines += (["        else {", "            variableSet = false;", "        }"] if variables else [])
    lines += ["        return variableSet;", "    }", ""]
    for k, (name, typ) in enumerate(variables):
        c = camel(name, True)
        lines += ["    @Override", "    public void set%s(@Nullable %s %s) {" % (c, typ, name),
                  "        this.m%s = %s;" % (c, name), "        synchronized(this) {",
                  "            mDirtyFlags |= 0x%xL;" % (1 << k), "        }",
                  "        notifyPropertyChanged(BR.%s);" % name, "        super.requestRebind();", "    }", ""]
    if incs:
        lines += ["    @Override", "    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {",
                  "        super.setLifecycleOwner(lifecycleOwner);"]
        lines += ["        %s.setLifecycleOwner(lifecycleOwner);" % n for n in incs]
        lines += ["    }", ""]
    lines += ["    @Override", "    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {",
              "        return false;", "    }", "",
              "    @Override", "    protected void executeBindings() {", "        synchronized(this) {",
              "            mDirtyFlags = 0;", "        }"]
    lines += ["        executeBindingsOn(%s);" % n for n in incs]
    for n in stubs:
        lines += ["        if (%s.getBinding() != null) {" % n,
                  "            executeBindingsOn(%s.getBinding());" % n, "        }"]
    lines += ["    }", "", "    private long mDirtyFlags = 0xffffffffffffffffL;", "}", ""]
    write(out, pkg, impl, lines)


def write(out, pkg, cls, lines, sub="databinding"):
    d = os.path.join(out, *pkg.split("."), *([sub] if sub else []))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, cls + ".java"), "w", encoding="utf-8").write("\n".join(lines))


def write_mapper(out, pkg, layouts, deps):
    lines = ["package %s;" % pkg, "",
             "import android.view.View;", "import androidx.databinding.DataBinderMapper;",
             "import androidx.databinding.DataBindingComponent;", "import androidx.databinding.ViewDataBinding;",
             "import java.util.ArrayList;", "import java.util.List;", "",
             "public class DataBinderMapperImpl extends DataBinderMapper {", "",
             "  @Override",
             "  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {",
             "    Object tag = view.getTag();"]
    for name in sorted(layouts):
        cls = camel(name, True) + "BindingImpl"
        lines += ["    if (layoutId == R.layout.%s) {" % name,
                  '      if ("layout/%s_0".equals(tag)) {' % name,
                  "        return new %s.databinding.%s(component, view);" % (pkg, cls), "      }",
                  '      throw new IllegalArgumentException("The tag for %s is invalid. Received: " + tag);' % name,
                  "    }"]
    lines += ["    return null;", "  }", "",
              "  @Override",
              "  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {",
              "    return null;", "  }", "",
              "  @Override", "  public int getLayoutId(String tag) {"]
    for name in sorted(layouts):
        lines += ['    if ("layout/%s_0".equals(tag)) {' % name, "      return R.layout.%s;" % name, "    }"]
    lines += ["    return 0;", "  }", "",
              "  @Override", "  public String convertBrIdToString(int localId) {", "    return null;", "  }", "",
              "  @Override", "  public List<DataBinderMapper> collectDependencies() {",
              "    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>();"]
    lines += ["    result.add(new %s.DataBinderMapperImpl());" % d for d in deps]
    lines += ["    return result;", "  }", "}", ""]
    write(out, pkg, "DataBinderMapperImpl", lines, None)


def waiting(layouts, packages, included):
    """Layouts that wait for sources left out of the build: their binding class stands in src/main/java but is left
    out, or they name a class (variable, view) or include a layout that waits; none of their classes are generated."""
    def left_out(rel):
        return os.path.isfile(os.path.join(SRC, rel)) and not included(rel)
    later = set()
    for name, layout in layouts.items():
        cls = camel(name, True) + "Binding"
        path = "/".join(packages.get(cls, APP_PACKAGE).split(".")) + "/databinding/" + cls
        types = [t for _, t in layout.variables] + [c for _, _, c in layout.views]
        if left_out(path + ".java") or left_out(path + "Impl.java") or any(
                left_out(t.replace(".", "/") + ext) for t in types for ext in (".kt", ".java")):
            later.add(name)
    grew = True
    while grew:
        grew = False
        for name, layout in layouts.items():
            if name not in later and any(inc in later for _, _, inc, _ in layout.includes):
                later.add(name)
                grew = True
    return later


def generate(out, layouts, included):
    """included(path): whether a source file of src/main/java is in the build."""
    shutil.rmtree(out, ignore_errors=True)
    packages = binding_packages()
    PACKAGES.update(packages)
    by_pkg = {}
    later = waiting(layouts, packages, included)
    for name, layout in layouts.items():
        if name in later:
            continue
        cls = camel(name, True) + "Binding"
        pkg = packages.get(cls, APP_PACKAGE)
        by_pkg.setdefault(pkg, []).append(name)
        path = "/".join(pkg.split(".")) + "/databinding/"
        has_binding = existing(pkg, cls) and included(path + cls + ".java")
        if not has_binding:
            write_binding(out, pkg, cls, layout)
        if not (existing(pkg, cls + "Impl") and included(path + cls + "Impl.java")):
            write_impl(out, pkg, cls, layout, has_binding)
    names = {"_all"}
    for layout in layouts.values():
        names.update(n for n, _ in layout.variables)
    for d, _, files in os.walk(SRC):
        for f in files:
            names.update(re.findall(r"\bBR\.(\w+)", open(os.path.join(d, f), encoding="utf-8").read()))
    br = sorted(names - {"_all"})
    body = ["  public static final int _all = 0;"] + ["  public static final int %s = %d;" % (n, i + 1)
                                                     for i, n in enumerate(br)]
    deps = ["androidx.databinding.library.baseAdapters", "com.chad.library"]
    own = ["com.ralnenor.lib_base", "com.ralnenor.lib_common", APP_PACKAGE]
    for pkg in own:
        write(out, pkg, "BR", ["package %s;" % pkg, "", "public class BR {"] + body + ["}", ""], None)
        if not included("/".join(pkg.split(".")) + "/DataBinderMapperImpl.java"):
            write_mapper(out, pkg, by_pkg.get(pkg, []),
                         deps + [p for p in own[:2] if p != pkg] if pkg == APP_PACKAGE else [])
    write(out, "com.chad.library", "DataBinderMapperImpl", [
        "package com.chad.library;", "", "import android.view.View;",
        "import androidx.databinding.DataBinderMapper;", "import androidx.databinding.DataBindingComponent;",
        "import androidx.databinding.ViewDataBinding;", "",
        "/** The adapter library declares no data-binding layouts, so its mapper maps none. */",
        "public class DataBinderMapperImpl extends DataBinderMapper {",
        "  @Override", "  public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {",
        "    return null;", "  }", "",
        "  @Override", "  public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {",
        "    return null;", "  }", "",
        "  @Override", "  public int getLayoutId(String tag) {", "    return 0;", "  }", "",
        "  @Override", "  public String convertBrIdToString(int id) {", "    return null;", "  }", "}", ""], None)
    write(out, "androidx.databinding", "DataBindingComponent", [
        "package androidx.databinding;", "", "public interface DataBindingComponent {", "}", ""], None)
    write(out, "androidx.databinding", "DataBinderMapperImpl", [
        "package androidx.databinding;", "",
        "public class DataBinderMapperImpl extends MergedDataBinderMapper {",
        "  DataBinderMapperImpl() {",
        "    addMapper(new %s.DataBinderMapperImpl());" % APP_PACKAGE, "  }", "}", ""], None)
