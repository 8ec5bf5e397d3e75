#!/usr/bin/env python3
"""Compiles more than the build does, without failing, and prints the errors per file and per part.

    python3 build/probe.py                 # the whole of src/main/java, nothing left out
    python3 build/probe.py PATH [PATH...]  # the build plus these paths (relative to src/main/java)

It builds into target-probe/ (the normal build in target/ is untouched); the full list of errors is written
to target-probe/probe-errors.txt. Parts come from ../shared/notes/parts.tsv when it is there, else from the package.
"""
import collections
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target-probe")
INCLUDED = os.path.join(OUT, "generated-sources", "included") + os.sep


def main():
    env = dict(os.environ, PROBE=":".join(sys.argv[1:]) or "ALL")
    p = subprocess.run(["mvn", "-q", "-B", "-o", "compile", "-Dbuild.dir=" + OUT], cwd=ROOT, env=env,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    errors = collections.defaultdict(list)
    for line in p.stdout.splitlines():
        line = re.sub(r"\x1b\[[0-9;]*m", "", line)
        m = (re.match(r"e: file://(\S+?):(\d+):\d+ (.*)", line)
             or re.match(r"\[ERROR\] (/\S+?\.(?:java|kt)):\[(\d+),\d+\] (.*)", line))
        if m:
            path = m.group(1)
            path = "src/main/java/" + path[len(INCLUDED):] if path.startswith(INCLUDED) else os.path.relpath(path, ROOT)
            errors[path].append(f"{m.group(2)}: {m.group(3)}")
    parts = {}
    tsv = os.path.join(ROOT, "..", "shared", "notes", "parts.tsv")
    if os.path.isfile(tsv):
        for row in open(tsv, encoding="utf-8"):
            cols = row.rstrip("\n").split("\t")
            if len(cols) == 4 and not row.startswith("#"):
                parts["src/main/java/" + cols[3]] = cols[0] + " " + cols[1]
    with open(os.path.join(OUT, "probe-errors.txt"), "w", encoding="utf-8") as f:
        for path in sorted(errors):
            f.write(path + "\n" + "".join("    " + e + "\n" for e in errors[path]))
    by_part = collections.Counter()
    for path, errs in errors.items():
        by_part[parts.get(path) or os.path.dirname(path)] += len(errs)
    for path in sorted(errors):
        print(f"{len(errors[path]):5d}  {path}")
    print("\nerrors per part:")
    for part, n in sorted(by_part.items()):
        print(f"{n:6d}  {part}")
    if not errors and p.returncode:
        print(p.stdout[-3000:])
    print(f"\n{sum(map(len, errors.values()))} errors in {len(errors)} files; "
          f"full list: {os.path.relpath(OUT, ROOT)}/probe-errors.txt")


if __name__ == "__main__":
    main()
