#!/usr/bin/env python3
"""Resource helpers for build/resources.sh (Debian's aapt v1 instead of aapt2).

  aapt_res.py rewrite FW_ATTRS AAR_DIR OUT_DIR
      Copy AAR_DIR/res to OUT_DIR, rewritten so that aapt v1 accepts it. Styleable
      attrs that had to be dropped are listed in OUT_DIR/../<name>.dropped.
  aapt_res.py rgen GEN_DIR APP_PKG AAPT_RES_DIR SRC_DIR AARS_DIR
      Patch aapt's app R.java (non-final nested classes, put dropped styleable
      attrs back, alias kinds) and write one small R per other package in use.
  aapt_res.py pins OUT_DIR APP_RES AAR_RES...
      When APP_RES's public.xml gives attr another type id than 0x01, write
      OUT_DIR/values/public.xml pinning every other type it leaves free.
"""
import json, os, re, shutil, sys, zipfile

# Public ids of framework attrs newer than the framework-res.apk aapt links against.
NEW_FW_ATTRS = {"lStar": 0x01010647}
ALIASES = ["ViewIds", "ViewId", "ChatId", "ResourceIds", "id_2"]  # non-Android R kinds: view ids


def rewrite(fw_attrs_file, aar_dir, out):
    fw = set(open(fw_attrs_file).read().split())
    src = os.path.join(aar_dir, "res")
    dropped = []
    if os.path.isdir(out):
        shutil.rmtree(out)
    files = {}
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) >= 30:
            continue  # API 30+ folders: their attrs/values don't exist in aapt's framework
        for f in sorted(os.listdir(os.path.join(src, d))):
            files[(d, f)] = os.path.join(src, d, f)
    texts = {}
    macros = {}
    for (d, f), p in files.items():
        if f.endswith(".xml") and not d.startswith("raw"):
            t = open(p, encoding="utf-8").read()
            if d.startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
                t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
            texts[(d, f)] = t
    macro_re = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for key, t in texts.items():
        d, f = key
        while macro_re.search(t):
            t = macro_re.sub(lambda m: macros[m.group(1)], t)
        if d.startswith("values"):
            # <id name="x"/> -> <item type="id" .../>
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            # percent dimens -> fraction-formatted dimen items
            t = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            # style items naming framework attrs aapt doesn't know
            t = re.sub(r'\s*<item name="android:([A-Za-z]+)">[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in fw else "", t)

            def styleable(m):
                seen, body = set(), m.group(2)

                def attr(a):
                    n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if n in seen:
                        return ""
                    seen.add(n)
                    if n.startswith("android:"):
                        if n[8:] not in fw:
                            dropped.append([m.group(1), n[8:]])
                            return ""
                        return '\n        <attr name="%s"/>' % n  # no format on framework attrs
                    return a.group(0)
                body = re.sub(r'\s*<attr\s[^>]*/>', attr, body)
                return m.group(0)[:m.start(2) - m.start(0)] + body + "</declare-styleable>"
            t = re.sub(r'<declare-styleable name="([^"]+)"\s*>(.*?)</declare-styleable>', styleable, t, flags=re.S)
        else:
            t = t.replace('"@id/', '"@+id/')  # forward references to ids declared later
            t = re.sub(r'\s+android:([A-Za-z]+)="[^"]*"',
                       lambda m: m.group(0) if m.group(1) in fw else "", t)
        texts[key] = t
    for (d, f), p in files.items():
        os.makedirs(os.path.join(out, d), exist_ok=True)
        q = os.path.join(out, d, f)
        if (d, f) in texts:
            open(q, "w", encoding="utf-8").write(texts[(d, f)])
        else:
            shutil.copyfile(p, q)
    with open(out.rstrip("/") + ".dropped", "w") as fh:
        json.dump(dropped, fh)


def r_packages_in_jar(jar):
    """(packages whose R is inside the jar, packages of R classes the jar's code names)."""
    has, uses = set(), set()
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/R.class"):
                has.add(n[:-8].replace("/", "."))
            elif n.endswith(".class"):
                for m in re.finditer(rb"([a-z][A-Za-z0-9_/]*)/R\$[a-z]", z.read(n)):
                    uses.add(m.group(1).decode().replace("/", "."))
    return has, uses


def rgen(gen, app_pkg, aapt_res, src, aars):
    app_r = os.path.join(gen, app_pkg.replace(".", "/"), "R.java")
    t = open(app_r, encoding="utf-8").read()
    t = t.replace("public static final class ", "public static class ")
    # put back styleable attrs dropped for aapt (their index fields and array slots)
    dropped = {}
    for f in os.listdir(aapt_res) if os.path.isdir(aapt_res) else []:
        if f.endswith(".dropped"):
            for s, a in json.load(open(os.path.join(aapt_res, f))):
                dropped.setdefault(s, set()).add(a)
    for s, attrs in sorted(dropped.items()):
        m = re.search(r"(public static (?:final )?int\[\] %s\s*=\s*\{)([^}]*)(\};\n)" % re.escape(s), t)
        if not m:
            continue
        end = t.find("int[] ", m.end())
        end = len(t) if end < 0 else end
        region = t[m.end():end]  # aapt writes the index fields after the array
        ids = [int(x, 0) for x in m.group(2).replace(",", " ").split()]
        idx_re = re.compile(r"(public static (?:final )?int %s_(\w+)\s*=\s*)(\d+);" % re.escape(s))
        names = {int(i.group(3)): i.group(2) for i in idx_re.finditer(region)}
        entries = [(ids[i], names[i]) for i in range(len(ids))]
        for a in sorted(attrs):
            if a not in NEW_FW_ATTRS:
                sys.stderr.write("aapt_res.py: no id for android:%s, left out of R.styleable.%s\n" % (a, s))
            elif "android_" + a not in names.values():
                entries.append((NEW_FW_ATTRS[a], "android_" + a))
        entries.sort()
        pos = {n: i for i, (_, n) in enumerate(entries)}
        region = idx_re.sub(lambda i: "%s%d;" % (i.group(1), pos[i.group(2)]), region)
        region = "".join("        public static int %s_%s = %d;\n" % (s, n, pos[n])
                         for _, n in entries if n not in names.values()) + region
        arr = ", ".join("0x%08x" % v for v, _ in entries)
        t = t[:m.start()] + m.group(1) + " " + arr + " " + m.group(3) + region + t[end:]
    kinds = re.findall(r"public static class (\w+) \{", t)
    alias = "".join("    public static class %s extends id {}\n" % a for a in ALIASES)
    if "class ViewIds " not in t:
        t = t[:t.rstrip().rfind("}")] + alias + "}\n"
    open(app_r, "w", encoding="utf-8").write(t)

    # packages needing an R: those the code names, and those of the AARs and their code
    pkgs, have = set(), set()
    code_r = re.compile(r"(?:^|[^\w.])((?:[a-z]\w*\.)+)R(?:\.|;|\s|$)", re.M)
    for root, _, fs in os.walk(src):
        for f in fs:
            if f.endswith((".kt", ".java")):
                p = os.path.join(root, f)
                body = open(p, encoding="utf-8", errors="replace").read()
                if f in ("R.java", "R.kt"):
                    have.add(os.path.relpath(root, src).replace(os.sep, "."))
                for m in code_r.finditer(body):
                    pkgs.add(m.group(1)[:-1])
                code = re.sub(r"^\s*(\*|/\*|//).*$", "", body, flags=re.M)
                if re.search(r"(?:^|[^\w.])R\.[a-z]", code, re.M) and not re.search(r"^import\s+[\w.]+\.R\b", body, re.M):
                    # bare R, not imported: the R of the file's own package
                    pm = re.search(r"^package ([\w.]+)", body, re.M)
                    if pm:
                        pkgs.add(pm.group(1))
    for a in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        mf = os.path.join(aars, a, "AndroidManifest.xml")
        if os.path.isfile(mf):
            pm = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
            if pm:
                pkgs.add(pm.group(1))
        for root, _, fs in os.walk(os.path.join(aars, a)):
            for f in fs:
                if f.endswith(".jar"):
                    h, u = r_packages_in_jar(os.path.join(root, f))
                    have |= h
                    pkgs |= u
    cp = os.path.join(os.path.dirname(aars.rstrip("/")), "classpath.txt")  # written by the pom, if any
    for j in open(cp).read().strip().split(os.pathsep) if os.path.isfile(cp) else []:
        if j.endswith(".jar") and os.path.isfile(j):
            with zipfile.ZipFile(j) as z:
                have |= {n[:-8].replace("/", ".") for n in z.namelist() if n.endswith("/R.class")}
    pkgs -= have | {"android", app_pkg}
    body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, app_pkg, k) for k in kinds + ALIASES)
    # names a package's code uses that stand in the app R under another name (build/r-overrides.tsv)
    extra = {}
    for row in open(os.path.join(os.path.dirname(__file__), "r-overrides.tsv"), encoding="utf-8"):
        if not row.startswith("#") and row.strip():
            p, k, n, f = row.split("\t")[:4]
            extra.setdefault(p, {}).setdefault(k, []).append("public static int %s = %s.R.%s.%s;" % (n, app_pkg, k, f))
    made = []
    for p in sorted(pkgs):
        d = os.path.join(gen, p.replace(".", "/"))
        os.makedirs(d, exist_ok=True)
        own = body
        for k, fields in extra.get(p, {}).items():
            own = own.replace("class %s extends %s.R.%s {}" % (k, app_pkg, k),
                              "class %s extends %s.R.%s { %s }" % (k, app_pkg, k, " ".join(fields)))
        with open(os.path.join(d, "R.java"), "w") as fh:
            fh.write("package %s;\n\npublic final class R {\n%s}\n" % (p, own))
        made.append(p)
    with open(os.path.join(gen, "r-packages.txt"), "w") as fh:
        fh.write("\n".join(made) + "\n")


def pins(out, *res_dirs):
    """aapt v1 needs type 0x01 to be attr, or empty: when public.xml puts attr elsewhere,
    pin every other type the res has (one entry each) above the pinned ones."""
    pinned = {}
    for d in res_dirs[:1]:
        for v in os.listdir(d) if os.path.isdir(d) else []:
            if v.startswith("values"):
                for f in os.listdir(os.path.join(d, v)):
                    t = open(os.path.join(d, v, f), encoding="utf-8", errors="replace").read()
                    for m in re.finditer(r'<public\s+type="(\w+)"[^>]*id="(0x[0-9a-fA-F]+)"', t):
                        pinned[m.group(1)] = int(m.group(2), 16) >> 16 & 0xff
    pf = os.path.join(out, "values", "public.xml")
    if os.path.exists(pf):
        os.remove(pf)
    if pinned.get("attr", 1) == 1:
        return
    names = {}
    arrays = {"string-array": "array", "integer-array": "array", "array": "array"}
    for d in res_dirs:
        for v in sorted(os.listdir(d)):
            typ = v.split("-")[0]
            for f in sorted(os.listdir(os.path.join(d, v))):
                p = os.path.join(d, v, f)
                if typ != "values":
                    names.setdefault(typ, f.split(".")[0])
                if not f.endswith(".xml"):
                    continue
                t = open(p, encoding="utf-8", errors="replace").read()
                if typ == "values":
                    t = re.sub(r"<declare-styleable.*?</declare-styleable>|<style\b.*?</style>|<plurals.*?</plurals>|<!--.*?-->", lambda m: m.group(0)[:m.group(0).find(">") + 1], t, flags=re.S)
                    for m in re.finditer(r'<([\w-]+)\s+([^>]*)>', t):
                        tag, at = m.group(1), m.group(2)
                        n = re.search(r'name="([^"]+)"', at)
                        if not n or tag in ("public", "enum", "flag", "declare-styleable", "java-symbol", "overlayable", "policy"):
                            continue
                        ty = re.search(r'type="(\w+)"', at)
                        names.setdefault(ty.group(1) if tag == "item" and ty else arrays.get(tag, tag), n.group(1))
    free = max(pinned.values()) + 1
    os.makedirs(os.path.dirname(pf), exist_ok=True)
    with open(pf, "w") as fh:
        fh.write("<resources>\n")
        if "id" not in names:  # ids from @+id only can't be made public: declare one
            names["id"] = "aapt_pin_id"
            fh.write('  <item type="id" name="aapt_pin_id"/>\n')
        for ty in sorted(names):
            if ty not in pinned:
                fh.write('  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' % (ty, names[ty], free))
                free += 1
        fh.write("</resources>\n")


if __name__ == "__main__":
    cmd, args = sys.argv[1], sys.argv[2:]
    {"rewrite": rewrite, "rgen": rgen, "pins": pins}[cmd](*args)
