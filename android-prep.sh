#!/usr/bin/env bash
# Android build steps that Maven cannot do itself. Run by exec-maven-plugin in
# generate-sources, from the project directory, after dependency:copy-dependencies
# has put the AARs in target/aar-main (compile/runtime) and target/aar-test (test only).
#  1. unpack every AAR; its classes.jar (+ libs/*.jar) is unzipped into target/classes
#     (test-only AARs into target/test-classes), so javac, kotlinc and surefire see it;
#  2. aapt2 compile + link app res and all library res -> target/resources.ap_ (with assets),
#     ids pinned to the hand-written R.java through --stable-ids;
#  3. an R.java per library package (fields from its own R.txt, ids from the final table);
#     no R is generated for the app package: its R.java is a source file;
#  4. com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
APP_PKG=talvanex.com.conversation.es
APP_R=src/main/java/talvanex/com/conversation/es/R.java
FW=/usr/share/android-framework-res/framework-res.apk
T=target
GEN=$T/generated-sources/r

command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f $FW ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf $T/aar $T/res-flat $GEN
mkdir -p $T/aar $T/res-flat $GEN $T/classes $T/test-classes/com/android/tools

# 1. AARs
unpack() { # dir-of-aars classes-dest
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  true
}
unpack $T/aar-main $T/classes
unpack $T/aar-test $T/test-classes

# 2. resources
LIBS=()
for f in $T/aar-main/*.aar; do
  n=$(basename "$f" .aar)
  if [ -d $T/aar/$n/res ]; then
    aapt2 compile --dir $T/aar/$n/res -o $T/res-flat/$n.zip
    LIBS+=($T/res-flat/$n.zip)
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip

link() { # extra args...
  aapt2 link -I $FW --manifest src/main/AndroidManifest.xml \
    "${LIBS[@]}" -R $T/res-flat/app.zip --auto-add-overlay \
    -A src/main/assets "$@"
}
# pass 1: real resource names (R.java turns '.' in names into '_')
link -o $T/pass1.ap_ --emit-ids $T/pass1-ids.txt
# ids of the hand-written R.java ("type name 0x7f......"; hex or decimal there; styleable skipped)
awk 'match($0, /class +[A-Za-z_]+/) { cls = substr($0, RSTART, RLENGTH); sub(/class +/, "", cls); next }
     cls != "styleable" && match($0, /int +[A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)/) {
       s = substr($0, RSTART, RLENGTH); sub(/int +/, "", s); split(s, kv, / *= */)
       v = kv[2]; if (v !~ /^0x/) v = sprintf("0x%08x", v)
       print cls, kv[1], v }' $APP_R > $T/rjava-ids.txt
# as aapt2 stable ids, with the real resource names (R.java turns '.' in names into '_')
awk -v pkg=$APP_PKG '
  NR == FNR { split($1, a, "[:/]"); j = a[3]; gsub(/[.:-]/, "_", j); real[a[2] "/" j] = a[3]; next }
  { k = $1 "/" $2; printf "%s:%s/%s = %s\n", pkg, $1, (k in real) ? real[k] : $2, $3 }' \
  $T/pass1-ids.txt $T/rjava-ids.txt > $T/stable-ids.txt
# pass 2: the real one
link -o $T/resources.ap_ --stable-ids $T/stable-ids.txt --output-text-symbols $T/R.txt
# every resource that exists must have the id that the hand-written R.java gives it
# (R.java names more resources than the app ships: those without a resource are left alone)
awk 'NR == FNR { if ($1 == "int") got[$2 " " $3] = $4; next }
     !(($1 " " $2) in got) { next }
     got[$1 " " $2] != $3 { print "android-prep: R." $1 "." $2 " = " $3 " in R.java, " got[$1 " " $2] " in the table"; bad = 1 }
     END { exit bad }' $T/R.txt $T/rjava-ids.txt

# 3. library R classes
for f in $T/aar-main/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -s $d/R.txt ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ "$pkg" = "$APP_PKG" ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { full[$2 " " $3] = $0; next }
    ($2 " " $3) in full {
      if (seen[$2 " " $3]++) next
      $0 = full[$2 " " $3]; t = $1; ty = $2; nm = $3; $1 = $2 = $3 = ""; v = substr($0, 4)
      if (!(ty in body)) order[++nt] = ty
      body[ty] = body[ty] "    public static " t " " nm " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' $T/R.txt $d/R.txt > "$out"
done

# 4. Robolectric
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(ls $GEN -R | grep -c R.java) library R classes, $(unzip -l $T/resources.ap_ | tail -1 | awk '{print $2}') entries in resources.ap_"
